/*
 * Validates the second registration form through the view and, if it passes, sends the collected
 * registration fields through the model as an asynchronous request whose outcome is shown on the
 * main thread. The view supplies both the checks and the data. The model only returns an
 * Observable, which this class subscribes to and then hands to the inherited addSubscribe.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.RegisterTwoContract;
import com.cyridor.xiaoguanjia.model.RegisterTwoModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.RegisterInfo;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterTwoPresenter extends RxPresenter<RegisterTwoContract.IView> implements RegisterTwoContract.IPresenter {

    private RegisterTwoContract.IModel mModel;

    public RegisterTwoPresenter(RegisterTwoContract.IView view) {
        mView = view;
        mModel = new RegisterTwoModel();
    }


    @Override
    public void goFinish() {
        // Checks run in order and stop at the first failure: blank fields first, then the password
        // match. Only a complete form with matching passwords reaches the request.
        if (mView.isBlankEmpty()){
            mView.showError("资料不能为空，请继续完善！");
        }else if (!mView.isPwdCorrected()){
            mView.showError("两次输入的密码不一致！");
        }else {
            RegisterInfo info = mView.getRegisterInfo();
            // registration info holds the password, so it is not logged
            Log.i("devlog", "goFinish");
            Observable<NoResponse> observable = mModel.loadRegister(info.getName(), info.getNickname(), info.getPhone(), info.getPassword(), info.getCompany(), info.getFloor(),
                    info.getRoom(), info.getCompany_phone(), info.getId_card(), info.getGender());
            FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>(){
                @Override
                public void onCompleted() {
                    // Success is reported on completion rather than in onNext, because the
                    // NoResponse value is ignored. showError also serves to show the success
                    // message before the jump.
                    mView.showError("注册成功！");
                    mView.jumpToActivity();
                }

                @Override
                public void onNext(NoResponse noResponse) {

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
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
