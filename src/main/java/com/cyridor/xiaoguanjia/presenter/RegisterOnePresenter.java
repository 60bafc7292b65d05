/*
 * Drives the first registration step: asking the server to send a verification code for a phone
 * number, then checking that code. getCodeFromService checks the number's format locally, requests
 * the code and starts the button countdown once the request completes. goNext rejects blank input,
 * a bad phone format and codes shorter than four characters, then asks the model to verify, moving
 * to the next step on success. phoneNum and code hold the last values read from the view.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.text.TextUtils;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.RegisterOneContract;
import com.cyridor.xiaoguanjia.model.RegisterOneModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;
import com.cyridor.xiaoguanjia.other.utils.Validator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterOnePresenter extends RxPresenter<RegisterOneContract.IView> implements RegisterOneContract.IPresenter{
    /**
     * Both fields are overwritten from the view at the start of each method, so neither method
     * relies on an earlier value.
     */
    private String phoneNum;
    private String code;
    private RegisterOneContract.IModel mModel;

    public RegisterOnePresenter(RegisterOneContract.IView view){
        mView = view;
        mModel = new RegisterOneModel();
    }


    @Override
    public void getCodeFromService() {
        // 请求发送验证码
        phoneNum = mView.getPhoneNum();
        // 检查手机号码是否符合规范
        if (Validator.isMobile(phoneNum) == false) {
            mView.showError("请输入正确的手机号码！");
        } else {
            // 准备向服务器发送验证码请求，显示loading
            mView.loadingBarShow();

            Observable<NoResponse> observable = mModel.loadVerifyPhone(phoneNum);
            FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>() {
                // Success is judged by completion alone, since onNext ignores the NoResponse body;
                // a failed request therefore never starts the countdown.
                @Override
                public void onCompleted() {
                    mView.loadingBarDismiss();//关闭 loading 动画
                    mView.setBtnCounting();//开始倒数计时
                    // The success text goes through showError, which serves as the view's general
                    // message channel.
                    mView.showError("发送成功！");
                }

                @Override
                public void onNext(NoResponse noResponse) {
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Dismissed here as well because onCompleted does not run after an error.
                    mView.loadingBarDismiss();
                    mView.showError(error);
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
            addSubscribe(subscriber);
        }
    }

    /***
     * 验证验证码是否正确
     */
    @Override
    public void goNext() {
        code = mView.getCode();
        phoneNum = mView.getPhoneNum();
        // Blank checks come first and trim whitespace, so a run of spaces counts as empty; the
        // format check runs only on non-blank input.
        if (TextUtils.isEmpty(phoneNum.trim())||TextUtils.isEmpty(code.trim())){
            mView.showError("手机号码或者验证码不能为空！");
        }else if (Validator.isMobile(phoneNum) == false) {
            mView.showError("请输入正确的手机号码！");
        } else {
            // Only length is checked here: "123" is rejected while "1234" or longer goes to the
            // server, and since the code is not trimmed, spaces count toward the length.
            if (code.length() < 4) {
            mView.showError("请输入正确的验证码！");
            } else {
                // 向服务器发送验证码请求，显示loading
                mView.loadingBarShow();

                // Sends the untrimmed values the view returned; trimming above was used only for
                // the blank check.
                Observable<NoResponse> observable = mModel.loadVerifyCode(phoneNum,code);
                FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.loadingBarDismiss();//取消 loading
                        mView.jumpToNext();//跳转到下一步
                    }

                    @Override
                    public void onNext(NoResponse noResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading bar must be cleared here as well, because onCompleted never
                        // runs after an error.
                        super.onError(e);
                        mView.loadingBarDismiss();//取消 loading
                        mView.showError(error);
                    }
                };

                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
                addSubscribe(subscriber);
            }
        }
    }
}
