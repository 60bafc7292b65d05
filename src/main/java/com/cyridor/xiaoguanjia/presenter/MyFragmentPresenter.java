/*
 * Presenter for the "my" fragment. It creates its model in the constructor, does nothing in
 * `start`, and clears the view reference in `detachView`.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxFragmentPresenter;
import com.cyridor.xiaoguanjia.contract.MyFragmentContract;
import com.cyridor.xiaoguanjia.model.MyFragmentModel;

public class MyFragmentPresenter extends RxFragmentPresenter<MyFragmentContract.IView>
        implements MyFragmentContract.IPresenter {
    private MyFragmentContract.IModel mModel;


    public MyFragmentPresenter(MyFragmentContract.IView iView) {
        this.mView = iView;
        mModel = new MyFragmentModel();
    }

    public void start() {

    }

    @Override
    public void detachView() {
        if(mView!=null){
            mView = null;
        }
    }
}
