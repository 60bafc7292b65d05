/*
 * Holds the main screen's view and model, and drops the view reference in `detachView` so the
 * presenter no longer refers to the view after it is detached.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.MainContract;
import com.cyridor.xiaoguanjia.model.MainModel;

public class MainPresenter extends RxPresenter<MainContract.IView> implements MainContract.IPresenter {

    private MainContract.IModel mModel;

    public MainPresenter(MainContract.IView mainView) {
        mView = mainView;
        mModel = new MainModel();

    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

}
