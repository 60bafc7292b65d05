/*
 * Loads the discount list for the view in pages. start fetches the first 15 items from offset 0
 * using the current authority token, and loadMore fetches 10 more from the offset the view
 * reports. Each request runs on the io scheduler, delivers its callbacks on the Android main
 * thread, and is registered with the RxPresenter base through addSubscribe. A fresh page goes to
 * showSuccess and an extra page goes to loadMoreSuccess. Any error is shown, and a token-failure
 * error also sends the user to login.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.content.Context;
import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.DiscountListContract;
import com.cyridor.xiaoguanjia.model.DiscountListModel;
import com.cyridor.xiaoguanjia.model.entity.Discount;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountListPresenter extends RxPresenter<DiscountListContract.IView>
        implements DiscountListContract.IPresenter{

    private DiscountListContract.IModel mModel;
    private Context context;

    /**
     * The view is kept in the inherited mView field, which every callback below uses, and each
     * presenter builds its own model.
     */
    public DiscountListPresenter(DiscountListContract.IView mView){
        this.mView = mView;
        this.mModel = new DiscountListModel();
    }

    @Override
    public void start() {
        String authority = MyApplication.getAuthority();//获取Token
        Observable<List<Discount>> observable = mModel.loadDiscounts(authority, 0, 15);//加载15条优惠数据

        // onCompleted does nothing because the list is handed over in onNext; there is no loading
        // bar to close.
        FilterSubscriber<List<Discount>> filterSubscriber = new FilterSubscriber<List<Discount>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<Discount> discounts) {
                mView.showSuccess(discounts);
                Log.i("adam", "onNext: "+discounts.toString());
            }

            @Override
            public void onError(Throwable e) {
                // The base FilterSubscriber handler runs before the inherited error value is read.
                // That value is shown, and if it equals the token-failure constant the view is
                // sent to login.
                super.onError(e);
                mView.showError(error);
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)) {
                    mView.jumpToLogin();
                }
            }
        };
        // Subscribing starts the request. Network work happens on the io scheduler, and the
        // callbacks run on the main thread so they can touch the view.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
        addSubscribe(filterSubscriber);
    }

    @Override
    public void loadMore() {
        //获取Token、获取起始Id
        int beginIndex = mView.getBeginIndex();
        Observable<List<Discount>> observable = mModel.loadDiscounts(MyApplication.getAuthority(), beginIndex, 10);//加载10条优惠数据

        FilterSubscriber<List<Discount>> filterSubscriber = new FilterSubscriber<List<Discount>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Discount> discounts) {
                mView.loadMoreSuccess(discounts);
                Log.i("adam", "onNext: "+discounts.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)) {
                    mView.jumpToLogin();
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
        // The subscriber is registered only after subscribing, so the request is already running
        // when addSubscribe receives it.
        addSubscribe(filterSubscriber);
    }
}
