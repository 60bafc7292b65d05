/*
 * Receives JPush broadcasts and acts only when the user taps a notification. openNotification then
 * reads an integer notice_id from the notification's JSON extras and starts NoticeDetailActivity
 * with it. The registration, message and notification-received actions match a branch but do
 * nothing.
 */
package com.cyridor.xiaoguanjia.application;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyridor.xiaoguanjia.ui.activity.NoticeDetailActivity;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class MyJpushReceiver extends BroadcastReceiver {
    private NotificationManager nm;
    private static final String TAG = "adam";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is fetched once per receiver instance and then kept in nm.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
         if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {


        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

           Log.w(TAG, "onReceive: 用户点击打开了通知");
            openNotification(context,bundle);
        }
    }

    private void openNotification(Context context, Bundle bundle){

        String noticeIdText = "";
        int notice_id;
        // Extras are a JSON string with an integer notice_id. If it is missing or cannot be
        // parsed, nothing is opened.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // optString gives "" for an absent key, so parseInt throws and the catch returns;
            // {"notice_id":"42"} and {"notice_id":42} both yield 42.
            noticeIdText = extrasJson.optString("notice_id");
            notice_id = Integer.parseInt(noticeIdText);
        } catch (Exception e) {return;}
        //打开自定义的Activity
        Intent mIntent = new Intent(context, NoticeDetailActivity.class);
        Log.w(TAG, "onReceive: notice_id ="+noticeIdText);
        mIntent.putExtra("notice_id", notice_id);
        // NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP finishes
        // any activities above an existing NoticeDetailActivity in the task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }
}
