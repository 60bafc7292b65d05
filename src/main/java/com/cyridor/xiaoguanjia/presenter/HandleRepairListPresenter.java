/*
 * Loads pages of repair requests for the building name the view supplies. start asks for 15 items
 * from offset 0, and loadMore asks for 10 from the view's begin index, reading the building name
 * again each time. Results replace the list through showSuccess or are appended through
 * loadMoreSuccess. Each request runs on the io scheduler, calls back on the main thread and is
 * registered with the RxPresenter base via addSubscribe. A failure is shown, and a token-failure
 * error also sends the user to login.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.HandleRepairListContract;
import com.cyridor.xiaoguanjia.model.HandleRepairListModel;
import com.cyridor.xiaoguanjia.model.entity.Repair;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandleRepairListPresenter extends RxPresenter<HandleRepairListContract.IView>
implements HandleRepairListContract.IPresenter{

    private HandleRepairListContract.IModel mModel;

    public HandleRepairListPresenter(HandleRepairListContract.IView mView) {
        this.mView = mView;
        this.mModel = new HandleRepairListModel();
    }

    @Override
    public void start() {
        //先获取楼盘名字
        String buildingName = mView.getBuildingName();

        // The model call carries no authority token, only offset, count and building name.
        Observable<List<Repair>> observable = mModel.loadHandleRepairList(0, 15, buildingName);
        FilterSubscriber<List<Repair>> filterSubscriber = new FilterSubscriber<List<Repair>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<Repair> repairs) {
                mView.showSuccess(repairs);
                Log.i("adam", "onNext: "+repairs.toString());
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first. The inherited error value is then shown and
                // compared with the token-failure constant, and a match sends the user to login.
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
        // The building name and offset are read at call time, so a changed building filter takes
        // effect on the next page. For example, a view reporting 15 gets the next 10 items
        // starting at offset 15.
        String buildingName = mView.getBuildingName();
        int beginIndex = mView.getBeginIndex();

        Observable<List<Repair>> observable = mModel.loadHandleRepairList(beginIndex, 10, buildingName);
        FilterSubscriber<List<Repair>> filterSubscriber = new FilterSubscriber<List<Repair>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Repair> repairs) {
                mView.loadMoreSuccess(repairs);
                Log.i("adam", "onNext: "+repairs.toString());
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

        // The subscriber is registered only after subscribing, so the request is already running
        // when addSubscribe receives it.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
        addSubscribe(filterSubscriber);

    }
}
