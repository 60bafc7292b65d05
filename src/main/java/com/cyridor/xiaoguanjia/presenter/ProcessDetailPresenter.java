/*
 * Loads one process item into the view. start shows a loading bar and fetches the detail on an IO
 * thread, using the app's stored authority and the view's process id. On the main thread it sets
 * the title, content and six image paths, and it hides the bar when the stream completes or fails.
 * Unlike the notice detail, it sets no time and checks no read flag.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.ProcessDetailContract;
import com.cyridor.xiaoguanjia.model.ProcessDetailModel;
import com.cyridor.xiaoguanjia.model.entity.ProcessDetail;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProcessDetailPresenter extends RxPresenter<ProcessDetailContract.IView> implements ProcessDetailContract.IPresenter{

    private ProcessDetailContract.IModel mModel;

    public ProcessDetailPresenter(ProcessDetailContract.IView view){
        mView = view;
        mModel = new ProcessDetailModel();
    }

    @Override
    public void start() {
        // Shown before the request; onCompleted and onError each dismiss it, so the bar does not
        // stay up whichever way the stream ends.
        mView.loadingBarShow();

        String authority = MyApplication.getAuthority();
        String process_id = mView.getProcessId();
        Observable<ProcessDetail> observable = mModel.loadProcessDetail(authority,process_id);
        FilterSubscriber<ProcessDetail> subscriber = new FilterSubscriber<ProcessDetail>() {
            @Override
            public void onCompleted() {
                mView.loadingBarDismiss();
            }

            @Override
            public void onNext(ProcessDetail processDetail) {
                mView.setTitle(processDetail.getTitle());
                mView.setContent(processDetail.getDetails());
                //最多6个图片地址
                String[] paths = new String[6];
                //防止空指针，将空的地址设置为 ""
                if (processDetail.getPicAddr() == null){
                    processDetail.setPicAddr("");
                }
                if (processDetail.getPicAddr2() == null){
                    processDetail.setPicAddr2("");
                }
                if (processDetail.getPicAddr3() == null){
                    processDetail.setPicAddr3("");
                }
                if (processDetail.getPicAddr4() == null){
                    processDetail.setPicAddr4("");
                }
                if (processDetail.getPicAddr5() == null){
                    processDetail.setPicAddr5("");
                }
                if (processDetail.getPicAddr6() == null){
                    processDetail.setPicAddr6("");
                }
                // Slot order follows the address suffixes: index 0 holds picAddr and index 5 holds
                // picAddr6.
                paths[0] = processDetail.getPicAddr();
                paths[1] = processDetail.getPicAddr2();
                paths[2] = processDetail.getPicAddr3();
                paths[3] = processDetail.getPicAddr4();
                paths[4] = processDetail.getPicAddr5();
                paths[5] = processDetail.getPicAddr6();
                // The view always gets six entries, with "" for each missing address; an item with
                // two pictures arrives as two paths followed by four empty strings.
                mView.setImages(paths);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.i("adam", "onError: "+e.toString());
                // The view is shown the inherited error value set after super.onError; the raw
                // throwable only goes to the log.
                mView.showError(error.toString());
                mView.loadingBarDismiss();
            }
        };
        // The network call runs on the IO scheduler and the callbacks run on the main thread,
        // where the view is updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
