/*
 * Loads the user's repair list page by page. `start` asks the model for the first batch and gives
 * it to `showSuccess`, while `loadMore` continues from the begin index that the view supplies and
 * gives that batch to `loadMoreSuccess`. Both fetch on an io thread, deliver on the main thread
 * and register their subscriber through `addSubscribe`. Both show errors and redirect to login on
 * a token-failure error.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.content.Context;
import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.MyRepairListContract;
import com.cyridor.xiaoguanjia.model.MyRepairListModel;
import com.cyridor.xiaoguanjia.model.entity.Repair;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRepairListPresenter extends RxPresenter<MyRepairListContract.IView> implements MyRepairListContract.IPresenter {

    private MyRepairListContract.IModel mModel;
    private Context context;

    public MyRepairListPresenter(MyRepairListContract.IView iMyRepairListView) {
        this.mView = iMyRepairListView;
        this.mModel = new MyRepairListModel();
    }

    @Override
    public void start() {
        // The first request passes 0 and 15.
        Observable<List<Repair>> observable = mModel.loadRepairs(0,15);
        FilterSubscriber<List<Repair>> subscriber = new FilterSubscriber<List<Repair>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Repair> repairs) {
                // The list goes to the view before it is logged.
                mView.showSuccess(repairs);
                Log.i("adam", "onNext: "+repairs.toString());
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The inherited error text is read only after `super.onError(e)` has filled it in.
                mView.showError(error);


                if(Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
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
        // The view owns the paging position: this presenter keeps no count, so the begin index
        // must match what the view has already loaded.
        int begin = mView.getBeginIndex();
        // Later requests pass 10 rather than the 15 used in `start`, so the first batch and later
        // batches may differ in size.
        Observable<List<Repair>> observable = mModel.loadRepairs(begin,10);
        FilterSubscriber<List<Repair>> subscriber = new FilterSubscriber<List<Repair>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onNext(List<Repair> repairs) {
                // Sent to `loadMoreSuccess` rather than `showSuccess`, so the view can handle a
                // further batch separately from the first one.
                mView.loadMoreSuccess(repairs);
                Log.i("adam", "onNext: "+repairs.toString());
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);

                // Same token-failure check as in `start`: only that exact error text leads to
                // login.
                if(Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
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
