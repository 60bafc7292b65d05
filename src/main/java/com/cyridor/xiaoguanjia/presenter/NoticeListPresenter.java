/*
 * Fills a paged notice list for the view. start fetches with the app's authority and the arguments
 * 0 and 15, then hands the result to showSuccess. loadMore asks the view for its begin index,
 * fetches with 10 and passes the batch to loadMoreSuccess. Both run the request on an IO thread,
 * report on the main thread, and send the user to login when the error equals the token-failure
 * constant.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.content.Context;
import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.NoticeListContract;
import com.cyridor.xiaoguanjia.model.NoticeListModel;
import com.cyridor.xiaoguanjia.model.entity.Notice;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeListPresenter extends RxPresenter<NoticeListContract.IView> implements NoticeListContract.IPresenter{
    private NoticeListContract.IModel mModel;
    private Context context;
    public NoticeListPresenter(NoticeListContract.IView view){
        mView = view;
        mModel = new NoticeListModel();
    }
    @Override
    public void start() {
        // The first request passes 0 and 15; later pages rely only on the view's begin index, so
        // nothing here records how many items the first call returned.
        Observable<List<Notice>> observable = mModel.loadNotices(MyApplication.getAuthority(),0,15);
        FilterSubscriber<List<Notice>> subscriber = new FilterSubscriber<List<Notice>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Notice> notices) {
                mView.showSuccess(notices);
                Log.i("adam", "onNext: "+notices.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
                // The error is shown first either way; the constant-first equals means a null
                // error simply skips the login redirect.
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
        // The index is read from the view on every call, so paging moves forward only as the
        // view's own index changes after loadMoreSuccess.
        int index = mView.getBeginIndex();
        Observable<List<Notice>> observable = mModel.loadNotices(MyApplication.getAuthority(),index,10);
        FilterSubscriber<List<Notice>> subscriber = new FilterSubscriber<List<Notice>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Notice> notices) {

                // Goes to loadMoreSuccess instead of showSuccess so the view can tell a further
                // page from the first one.
                mView.loadMoreSuccess(notices);
                Log.i("adam", "onNext: "+notices.toString());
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);

    }

}
