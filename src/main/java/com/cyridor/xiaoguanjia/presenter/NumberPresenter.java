/*
 * Passes a phone number from the view to the model for dialing and clears its view reference on
 * detach; it starts no Rx requests.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.NumberContract;
import com.cyridor.xiaoguanjia.model.NumberModel;

public class NumberPresenter extends RxPresenter<NumberContract.IView>implements NumberContract.IPresenter  {
    private NumberContract.IModel mModel;
    public NumberPresenter(NumberContract.IView view) {
        mView = view;
        mModel = new NumberModel();
    }

    @Override
    public void detachView() {
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void dialNumber(String number) {
        // The number is passed through as given, without any checks.
        mModel.dialNumber(number);
    }
}
