package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.DiscountDetailContract;
import com.cyridor.xiaoguanjia.model.DiscountDetailModel;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one discount's details for a detail screen. start shows the loading bar, then requests the
 * detail with the application's authority and the view's discount id. Work runs on the io
 * scheduler and lands on the main thread. Title, details, date and three picture addresses are
 * pushed to the view. The loading bar is dismissed on completion or on error. A token-failure
 * error sends the user to login.
 */
public class DiscountDetailPresenter extends RxPresenter<DiscountDetailContract.IView> implements DiscountDetailContract.IPresenter {

    private DiscountDetailContract.IModel mModel;

    public DiscountDetailPresenter(DiscountDetailContract.IView mView) {
        this.mView = mView;
        mModel = new DiscountDetailModel();
    }

    @Override
    public void start() {
        // Shown before the request; either onCompleted or onError, one of which ends the stream,
        // dismisses it.
        mView.loadingBarShow();

        String authority = MyApplication.getAuthority();
        String discount_id = mView.getDiscountId();

        Observable<DiscountDetail> observable =
                mModel.loadDiscountDetail(authority, discount_id);
        FilterSubscriber<DiscountDetail> subscriber = new FilterSubscriber<DiscountDetail>() {
            @Override
            public void onCompleted() {
                mView.loadingBarDismiss();
            }

            @Override
            public void onNext(DiscountDetail discountDetail) {
                mView.setTitle(discountDetail.getTitle());
                mView.setContent(discountDetail.getDetails());
                // Keeps only the part before the first "T" of addtime, so yyyy-MM-ddTHH:mm:ss
                // becomes yyyy-MM-dd.
                String date = discountDetail.getAddtime().split("T")[0];
                mView.setTime(date);

                // Missing picture addresses are replaced with "", so setImages always receives
                // exactly three non-null strings in order 1, 2, 3.
                String[] paths = new String[3];
                if (discountDetail.getPicAddr1() == null) {
                    discountDetail.setPicAddr1("");
                }
                if (discountDetail.getPicAddr2() == null) {
                    discountDetail.setPicAddr2("");
                }
                if (discountDetail.getPicAddr3() == null) {
                    discountDetail.setPicAddr3("");
                }

                paths[0] = discountDetail.getPicAddr1();
                paths[1] = discountDetail.getPicAddr2();
                paths[2] = discountDetail.getPicAddr3();
                mView.setImages(paths);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError(e) runs first, so the inherited error field is read afterwards for
                // display and the token check.
                super.onError(e);
                Log.i("adam", "onError: " + e.toString());
                mView.showError(error.toString());
                mView.loadingBarDismiss();
                // An error equal to the token-failure constant means the authority was rejected,
                // so the view is sent to login after the message is shown.
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)) {
                    mView.jumpToLogin();
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Registers the subscriber with the base presenter.
        addSubscribe(subscriber);
    }
}
