/*
 * Loads pages of suggestion entries for the building name supplied by the view. start requests 15
 * items from offset 0, and loadMore requests 10 from the view's begin index, reading the building
 * name anew each call. The first page goes to showSuccess and later pages go to loadMoreSuccess.
 * Requests run on the io scheduler, deliver on the main thread and are handed to the RxPresenter
 * base with addSubscribe. A failure is shown, and a token-failure error sends the user to login.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.HandleSuggestListContract;
import com.cyridor.xiaoguanjia.model.HandleSuggestListModel;
import com.cyridor.xiaoguanjia.model.entity.Suggest;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandleSuggestListPresenter extends RxPresenter<HandleSuggestListContract.IView>
implements HandleSuggestListContract.IPresenter{

    private HandleSuggestListContract.IModel mModel;

    public HandleSuggestListPresenter(HandleSuggestListContract.IView mView) {
        this.mView = mView;
        this.mModel = new HandleSuggestListModel();
    }

    @Override
    public void start() {
        //先获取楼盘名字
        String buildingName = mView.getBuildingName();

        // No authority token is passed; the request is defined by offset, count and building name
        // alone.
        Observable<List<Suggest>> observable = mModel.loadHandleSuggestList(0, 15, buildingName);
        FilterSubscriber<List<Suggest>> filterSubscriber = new FilterSubscriber<List<Suggest>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<Suggest> suggests) {
                mView.showSuccess(suggests);
                Log.i("adam", "onNext: "+suggests.toString());
            }

            @Override
            public void onError(Throwable e) {
                // After the base handler runs, the inherited error value is shown. When it matches
                // the token-failure constant, the view is also sent to login.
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
        addSubscribe(filterSubscriber);
    }

    @Override
    public void loadMore() {
        // Both values are read when the call is made. For example, if the view reports 15 after
        // the first page, the request covers the next 10 entries starting at offset 15 for the
        // building currently named.
        String buildingName = mView.getBuildingName();
        int beginIndex = mView.getBeginIndex();

        Observable<List<Suggest>> observable = mModel.loadHandleSuggestList(beginIndex, 10, buildingName);
        FilterSubscriber<List<Suggest>> filterSubscriber = new FilterSubscriber<List<Suggest>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Suggest> suggests) {
                mView.loadMoreSuccess(suggests);
                Log.i("adam", "onNext: "+suggests.toString());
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

        // The request starts on subscribe, before addSubscribe registers the subscriber with the
        // base.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
        addSubscribe(filterSubscriber);
    }
}
