/*
 * Submits the user's edited profile. submit reads an InfoEdit from the view and lets the view
 * decide whether the edit is usable. Only then does it send phone, nickname, floor, room, company
 * and company phone to the model. The returned Info updates the view's nickname and audit state
 * and picks a message by audit value, and the view goes to the main screen once the request
 * completes.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.PersonalInfoEditContract;
import com.cyridor.xiaoguanjia.model.PersonalInfoEditModel;
import com.cyridor.xiaoguanjia.model.entity.Info;
import com.cyridor.xiaoguanjia.model.entity.InfoEdit;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalInfoEditPresenter extends RxPresenter<PersonalInfoEditContract.IView>implements PersonalInfoEditContract.IPresenter {
    private PersonalInfoEditContract.IModel mModel;

    public PersonalInfoEditPresenter(PersonalInfoEditContract.IView view){
        mView = view;
        mModel = new PersonalInfoEditModel();
    }



    @Override
    public void submit() {
        // Every field is read up front, but they are only used when verifyInfo returns true.
        InfoEdit info = mView.getInfo();
        String phone = info.getPhone();
        String nickname = info.getNickname();
        String floor = info.getFloor();
        String room = info.getRoom();
        String company = info.getCompany();
        String phoneCompany = info.getCompany_phone();
        // On false nothing is sent; the view only shows a message that the info is unchanged or
        // empty.
        if(mView.verifyInfo(info) == false){
            mView.showError("信息未修改或修改的信息为空！");
        }else {
            Observable<Info> observable = mModel.loadEditInfo(phone,nickname,floor,room,company,phoneCompany);
            FilterSubscriber<Info> subscriber = new FilterSubscriber<Info>() {
                @Override
                public void onCompleted() {
                    // Runs only after a successful stream, because an error ends it without
                    // onCompleted, so a failed submit stays on this screen.
                    mView.jumpToMain();
                }

                @Override
                public void onNext(Info info) {
                    Log.i("adam", "onNext: "+info.toString());
                    String audit = info.getAudit();
                    mView.setInfo(info.getNickname(),audit);
                    // Audit "0" reports that the submission is under review, "1" that the change
                    // succeeded and "-1" that the review failed; any other value, null included,
                    // falls through to a generic error text.
                    if("0".equals(audit)){
                        mView.showError("提交成功，资料正在审核中");
                    }else if ("1".equals(audit)){
                        mView.showError("修改成功！");
                    }else if("-1".equals(audit)){
                        mView.showError("审核失败");
                    }else {
                        mView.showError("奇葩错误");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only the inherited error value reaches the view, after the base handler has
                    // run.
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
