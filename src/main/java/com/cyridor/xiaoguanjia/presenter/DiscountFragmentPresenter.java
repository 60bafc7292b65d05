package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxFragmentPresenter;
import com.cyridor.xiaoguanjia.contract.DiscountFragmentContract;
import com.cyridor.xiaoguanjia.model.DiscountFragmentModel;
import com.cyridor.xiaoguanjia.model.entity.Discount;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the discount list for a fragment in pages. start fetches the first batch and hands it to
 * showSuccess. loadMore fetches a later batch from the view's begin index and hands it to
 * loadMoreSuccess. Both calls pass the application's authority, run on the io scheduler, deliver
 * on the main thread and register their subscriber with addSubscribe. On any error both show the
 * error text and redirect to login when it equals the token-failure constant.
 */
public class DiscountFragmentPresenter extends RxFragmentPresenter<DiscountFragmentContract.IView> implements DiscountFragmentContract.IPresenter {

    private DiscountFragmentContract.IModel mModel;

    public DiscountFragmentPresenter(DiscountFragmentContract.IView mView) {
        this.mView = mView;
        mModel = new DiscountFragmentModel();
    }

    @Override
    public void start() {
        Observable<List<Discount>> observable =
                mModel.loadDiscounts(MyApplication.getAuthority(), 0, 15);
        FilterSubscriber<List<Discount>> subscriber = new FilterSubscriber<List<Discount>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<Discount> discounts) {
                mView.showSuccess(discounts);
                Log.i("adam", "onNext: " + discounts.toString());
            }

            @Override
            public void onError(Throwable e) {
                // super.onError(e) runs before the inherited error field is read for showing and
                // for the token comparison.
                super.onError(e);
                mView.showError(error);
                // A token-failure message means the authority is no longer accepted, so the view
                // is told to go to login.
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)) {
                    mView.jumpToLogin();
                }
            }

        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void loadMore() {
        // The start position comes from the view, so the view must track how many discounts it
        // already holds.
        int index = mView.getBeginIndex();

        Observable<List<Discount>> observable =
                mModel.loadDiscounts(MyApplication.getAuthority(), index, 10);

        FilterSubscriber<List<Discount>> subscriber = new FilterSubscriber<List<Discount>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Discount> discounts) {
                // Goes to loadMoreSuccess rather than showSuccess so the view can append the batch
                // instead of replacing the list.
                mView.loadMoreSuccess(discounts);
                Log.i("adam", "onNext: " + discounts.toString());
            }

            @Override
            public void onError(Throwable e) {
                // Same error handling as start: super.onError first, then display, then a login
                // redirect on token failure.
                super.onError(e);
                mView.showError(error);
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)) {
                    mView.jumpToLogin();
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
