/*
 * Keeps session data in the private preferences file "xgj", which onCreate opens, and exposes
 * static getters that map missing or empty values to defaults. JPush is initialised at startup
 * with debug logging on. The static methods read sp directly, so they must not run before the
 * Application's onCreate.
 */
package com.cyridor.xiaoguanjia.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

public class MyApplication extends Application {
    private  static SharedPreferences sp;
    private static String token;
    private static String authority;
    private  Set<Activity> allActivitise;
    private MyApplication instance;
    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        sp = getSharedPreferences("xgj", Context.MODE_PRIVATE);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }
    public static String getToken(){
        // Example: after deleteSp the stored token is "" and this returns NO_TOKEN; after
        // deleteToken the stored value already is NO_TOKEN.
        token = sp.getString("token", "");
        if(token!=null&&!"".equals(token)){
            Log.i("adam", "getToken: token loaded");
            return token;
        }
        return Constant.NO_TOKEN;
    }
    public static String getAuthority(){
        authority = sp.getString("authority", Constant.AUTHORITY_VISITOR);
        if(authority!=null&&!"".equals(authority)) {
            return authority;
        }
        return Constant.AUTHORITY_VISITOR;
    }
    public static String getPhone(){
        String phone = sp.getString("phone", "0");
        if(phone!=null&&!"".equals(phone)) {
            return phone;
        }
        return "0";
    }

    /**
     * Overwrites only the token; phone, authority and the other fields are kept, and getToken then
     * returns NO_TOKEN.
     */
    public static void deleteToken(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("token", Constant.NO_TOKEN);
        edit.commit();
    }
    /**
     * Blanks each key with "" instead of removing it; the getters treat "" like a missing key and
     * return NO_TOKEN, AUTHORITY_VISITOR and "0".
     */
    public static void deleteSp(){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("phone", "");
        edit.putString("authority", "");
        edit.putString("token", "");
        edit.putString("company", "");
        edit.putString("nickname", "");
        edit.putString("name", "");
        edit.putString("floor", "");
        edit.putString("room", "");
        edit.putString("gender", "");
        edit.putString("avatar", "");
        edit.putString("company_phone", "");
        edit.putString("score", "");
        edit.commit();
    }

}
