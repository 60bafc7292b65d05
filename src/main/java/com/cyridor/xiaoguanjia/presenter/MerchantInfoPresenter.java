/*
 * Loads the details of one merchant, whose id comes from the view, and hands the first element of
 * the returned list to the view. The fetch runs on an io thread and results are delivered on the
 * main thread. Errors are shown, and a token-failure error also redirects to login.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.MerchantInfoContract;
import com.cyridor.xiaoguanjia.model.MerchantInfoModel;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantInfoPresenter
        extends RxPresenter<MerchantInfoContract.IView>
        implements MerchantInfoContract.IPresenter {
    private MerchantInfoContract.IModel mModel;

    public MerchantInfoPresenter(MerchantInfoContract.IView iView) {

        mView = iView;
        mModel = new MerchantInfoModel();

    }

    @Override
    public void loadMerchantInfo() {
        // The id is read from the view when the request is built, not when results arrive.
        Observable<List<Merchant>> observable = mModel.loadMerchantInfo(mView.getMerchantId());
        FilterSubscriber<List<Merchant>> subscriber = new FilterSubscriber<List<Merchant>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Merchant> merchants) {
                // Only the first merchant is used. An empty list makes `get(0)` throw, so the
                // server must return at least one entry.
                mView.setMerchantInfo(merchants.get(0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);

                if(Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
                    mView.jumpToLogin();
                }
            }
        };
        // `observeOn` comes before `subscribeOn` here, but `subscribeOn` affects the subscription
        // wherever it sits. The work therefore still starts on io and results still arrive on the
        // main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);

        addSubscribe(subscriber);
    }
}
