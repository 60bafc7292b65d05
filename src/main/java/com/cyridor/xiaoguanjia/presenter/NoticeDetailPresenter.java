/*
 * Loads one notice into the view and can report it as read. start shows a loading bar and fetches
 * the detail on an IO thread, using the app's stored authority and the view's notice id. Back on
 * the main thread it fills in the title, content, time and exactly three image paths, and opens a
 * dialog when the read flag is "0". confirmReading sends a read report for the same id and changes
 * the view only when that request fails.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.NoticeDetailContract;
import com.cyridor.xiaoguanjia.model.NoticeDetailModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.NoticeDetail;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeDetailPresenter extends RxPresenter<NoticeDetailContract.IView> implements NoticeDetailContract.IPresenter{
    private NoticeDetailContract.IModel mModel;

    public NoticeDetailPresenter(NoticeDetailContract.IView view){
        mView = view;
        mModel = new NoticeDetailModel();
    }

    @Override
    public void start() {
        // Shown before the request starts; onCompleted and onError both dismiss it, so the bar
        // comes down however the stream ends.
        mView.loadingBarShow();
        String authority = MyApplication.getAuthority();
        String notice_id = mView.getNoticeId();
        Observable<NoticeDetail> observable = mModel.loadNoticeDetail(authority, notice_id);
        FilterSubscriber<NoticeDetail> subscriber = new FilterSubscriber<NoticeDetail>() {
            @Override
            public void onCompleted() {
                mView.loadingBarDismiss();
            }

            @Override
            public void onNext(NoticeDetail noticeDetail) {
                mView.setTitle(noticeDetail.getTitle());
                mView.setContent(noticeDetail.getDetails());
                // Swaps the T separator for a space and keeps the first 16 characters, so a value
                // shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm and the seconds are dropped.
                String time = noticeDetail.getAddtime().replace("T"," ").substring(0,16);
                mView.setTime(time);
                //最多3个图片地址
                String[] paths = new String[3];
                //防止空指针，将空的地址设置为 ""
                if (noticeDetail.getPicAddr() == null){
                    noticeDetail.setPicAddr("");
                }
                if (noticeDetail.getPicAddr2() == null){
                    noticeDetail.setPicAddr2("");
                }
                if (noticeDetail.getPicAddr3() == null){
                    noticeDetail.setPicAddr3("");
                }
                paths[0] = noticeDetail.getPicAddr();
                paths[1] = noticeDetail.getPicAddr2();
                paths[2] = noticeDetail.getPicAddr3();
                // The view always gets a length-3 array, with "" standing for a missing picture.
                mView.setImages(paths);
                // Putting the constant first keeps a null read flag from throwing; only the exact
                // string "0" opens the dialog.
                if ("0".equals(noticeDetail.getRead())){
                    mView.showDialog();
                }

            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first; the view is shown its inherited error value, and e
                // itself only goes to the log.
                super.onError(e);
                Log.i("adam", "onError: "+e.toString());
                mView.showError(error.toString());
                mView.loadingBarDismiss();
            }
        };
        // The request runs on the IO scheduler and every callback above is delivered on the
        // Android main thread, so they can touch the view directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Hands the subscriber to the RxPresenter base together with the presenter's other
        // subscriptions.
        addSubscribe(subscriber);
    }

    @Override
    public void confirmReading() {
        // Uses only the view's notice id and passes no authority, unlike start.
        Observable<NoResponse> observable = mModel.sendNoticeReading(mView.getNoticeId());
        FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(NoResponse noResponse) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
