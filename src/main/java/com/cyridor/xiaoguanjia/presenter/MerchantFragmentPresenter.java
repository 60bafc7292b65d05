/*
 * Loads the merchant list for the building and floor that the view reports, fetching on an io
 * thread and delivering on the main thread. Results go to `showSuccess`, and completion shows a
 * message. A token-failure error redirects to login, while other errors are only shown.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxFragmentPresenter;
import com.cyridor.xiaoguanjia.contract.MerchantFragmentContract;
import com.cyridor.xiaoguanjia.model.MerchantFragmentModel;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantFragmentPresenter extends RxFragmentPresenter<MerchantFragmentContract.IView>
        implements MerchantFragmentContract.IPresenter {

    private MerchantFragmentContract.IModel mModel;

    public MerchantFragmentPresenter(MerchantFragmentContract.IView iView) {
        mView = iView;
        mModel = new MerchantFragmentModel();
    }

    @Override
    public void loadMerchantList() {
        String building = mView.getBuilding();
        String floor = mView.getFloor();
        // Passes 0 and 200 to the model together with the building and floor. Building and floor
        // are read from the view at call time, so each call reflects the current selection.
        Observable<List<Merchant>> listObservable = mModel.loadMerchantList(0,200,building,floor);
        FilterSubscriber<List<Merchant>> subscriber = new FilterSubscriber<List<Merchant>>() {
            @Override
            public void onCompleted() {
                // Shown after `onNext`, so the message follows the list update.
                mView.showError("加载成功");
            }

            @Override
            public void onNext(List<Merchant> merchants) {
                mView.showSuccess(merchants);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);

                // The error text is compared with the token-failure constant only after it has
                // been shown, so the user sees the message before the login redirect.
                if(Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
                    mView.jumpToLogin();
                }
            }
        };
        listObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
