/*
 * Fills a paged process list for the view. start fetches with the arguments 0 and 15 and hands the
 * list to showSuccess. loadMore reads the view's begin index, fetches with 10 and passes the batch
 * to loadMoreSuccess. Each request runs on an IO thread and reports on the main thread, and an
 * error equal to the token-failure constant sends the user to login after the message is shown.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.ProcessListContract;
import com.cyridor.xiaoguanjia.model.ProcessListModel;
import com.cyridor.xiaoguanjia.model.entity.Process;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProcessListPresenter extends RxPresenter<ProcessListContract.IView> implements ProcessListContract.IPresenter{
    private ProcessListContract.IModel mModel;

    public ProcessListPresenter(ProcessListContract.IView view){
        mView = view;
        mModel = new ProcessListModel();
    }
    @Override
    public void start() {
        // Unlike the notice list, no authority is passed to the model here.
        Observable<List<Process>> observable = mModel.loadProcesses(0,15);
        FilterSubscriber<List<Process>> subscriber = new FilterSubscriber<List<Process>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Process> processes) {
                mView.showSuccess(processes);
                Log.i("adam", "onNext: "+processes.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
                // Constant-first equals, so a null error shows its message and skips the redirect.
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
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
        // Taken from the view on every call, so the next page depends on the view advancing its
        // index after loadMoreSuccess.
        int index = mView.getBeginIndex();
        Observable<List<Process>> observable = mModel.loadProcesses(index,10);
        FilterSubscriber<List<Process>> subscriber = new FilterSubscriber<List<Process>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Process> processes) {
                // Uses loadMoreSuccess rather than showSuccess so the view can tell a further page
                // from the first load.
                mView.loadMoreSuccess(processes);
                Log.i("adam", "onNext: "+processes.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
                if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
                    mView.jumpToLogin();
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Registered with the RxPresenter base like the first-page subscriber.
        addSubscribe(subscriber);
    }
}
