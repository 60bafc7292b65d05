/*
 * Logs a user in. `login` checks the name and password typed into the view and, only if they pass,
 * asks the model for the user's info on an io thread. On the main thread it writes every returned
 * field into the view's `SharedPreferences` and moves on to the main screen. The subscriber is
 * registered through `addSubscribe`, and the loading bar shown before the request is dismissed on
 * both completion and error.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.LoginContract;
import com.cyridor.xiaoguanjia.model.LoginModel;
import com.cyridor.xiaoguanjia.model.entity.Info;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;
import com.cyridor.xiaoguanjia.other.utils.Validator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.IView> implements LoginContract.IPresenter {

    private LoginContract.IModel mModel;

    public LoginPresenter(LoginContract.IView iLoginView) {
        mView = iLoginView;
        mModel = new LoginModel();
    }


    @Override
    public void login() {
        // The editor is final so the anonymous subscriber can write the returned profile through
        // it later, on the main thread.
        final SharedPreferences sp = mView.getSharedPreferences();
        final SharedPreferences.Editor editor = sp.edit();
        String name = mView.getName();
        String pwd = mView.getPwd();
        // The checks run in order and only the first failure is shown. The name must pass the
        // trim-empty check, but the length and mobile checks use the untrimmed values.
        if(TextUtils.isEmpty(name.trim()) || TextUtils.isEmpty(pwd.trim())){
            mView.showError("手机号或者密码不能为空！");
        }else if(pwd.length()<6){
            mView.showError("密码不得少于6位");
        }else if(!Validator.isMobile(name)){
            mView.showError("请输入正确的手机号！");
        }else {
            mView.loadingBarShow();
            // The request is built only after all three checks pass, so invalid input never
            // reaches the model.
            Observable<Info> loadInfo = mModel.loadInfo(name,pwd);
            FilterSubscriber<Info> subscriber = new FilterSubscriber<Info>() {
                @Override
                public void onCompleted() {
                    // only log whether a token was stored, never its value
                    Log.i("adam", "onCompleted: token ： "+sp.contains("token"));
                    // Runs after `onNext` has already stored the profile and requested the main
                    // screen, so the login screen is closed last.
                    mView.loadingBarDismiss();
                    mView.finishActivity();
                }

                @Override
                public void onNext(Info info) {
                    Log.i("adam", "onNext: "+info.toString());
                    // Each `Info` field is stored under its own key. Other screens read these
                    // keys, such as the authority used by the home requests, so renaming a key
                    // breaks those readers.
                    editor.putString("phone",info.getPhone());
                    editor.putString("authority",info.getAuthority());
                    editor.putString("token",info.getToken());
                    editor.putString("company",info.getCompany());
                    editor.putString("nickname",info.getNickname());
                    editor.putString("name",info.getName());
                    editor.putString("floor",info.getFloor());
                    editor.putString("room",info.getRoom());
                    editor.putString("gender",info.getGender());
                    editor.putString("avatar",info.getAvatar());
                    editor.putString("company_phone",info.getCompany_phone());
                    editor.putString("id_card",info.getId_card());
                    editor.putString("score",info.getScore());
                    editor.putString("audit",info.getAudit());
                    // `commit` writes synchronously, so the stored values are in place before the
                    // main screen is opened on the next line.
                    editor.commit();

                    mView.showError("登陆成功");
                    mView.jumpToActivity(LoginContract.FLAG_TO_MAIN);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.loadingBarDismiss();
                    // The inherited error text is read after `super.onError(e)` has run.
                    mView.showError(error);
                }
            };
            loadInfo.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
            addSubscribe(subscriber);
        }


    }


}
