/*
 * Runs the model's start step and moves the view on to the next screen once the model reports
 * back, whether it succeeded or failed.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.WelcomeContract;
import com.cyridor.xiaoguanjia.model.WelcomeModel;
import com.cyridor.xiaoguanjia.other.utils.ValueCallback;

/**
 * 启动页 p
 */

public class WelcomePresenter extends RxPresenter<WelcomeContract.IView> implements WelcomeContract.IPresenter {

    private WelcomeContract.IModel mModel;

    public WelcomePresenter(WelcomeContract.IView iWelcomeView) {
        mView = iWelcomeView;
        mModel = new WelcomeModel();
    }

    @Override
    public void start(){
        mModel.start(new ValueCallback() {
            @Override
            public void onSuccessed(Object o) {
                mView.jumpActivity();
            }

            @Override
            public void onFailed(String string) {
                // Failure is handled the same as success, so the failure text is not shown.
                mView.jumpActivity();
            }
        });
    }

    @Override
    public void detachView() {
        // Clearing the reference stops the presenter from holding onto a detached view.
        if (mView != null) {
            mView = null;
        }
    }
}
