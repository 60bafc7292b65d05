/*
 * Shows one repair request and lets the user mark it handled. start shows the loading bar and
 * loads the detail for the id the view supplies. It then fills the title, content, day, name,
 * phone, location and three image slots, and adds the custom button for entries not yet handled.
 * The bar is dismissed on completion or on error. confirmHandleRepair sends the handled notice for
 * the same id and reports success once that stream completes. Both requests run on the io
 * scheduler, call back on the main thread and are registered with the RxPresenter base.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.HandleRepairDetailContract;
import com.cyridor.xiaoguanjia.model.HandleRepairDetailModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.RepairDetail;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandleRepairDetailPresenter extends RxPresenter<HandleRepairDetailContract.IView>
implements HandleRepairDetailContract.IPresenter{

    private HandleRepairDetailContract.IModel mModel;

    public HandleRepairDetailPresenter(HandleRepairDetailContract.IView mView) {
        this.mView = mView;
        // The model is created per presenter, and the repair id is read from the view each time a
        // request is made rather than being stored here.
        mModel = new HandleRepairDetailModel();
    }

    @Override
    public void start() {
        mView.loadingBarShow();
        String authority = MyApplication.getAuthority();
        String repair_id = mView.getRepairId();
        Observable<RepairDetail> observable = mModel.loadRepairDetail(repair_id);
        FilterSubscriber<RepairDetail> filterSubscriber = new FilterSubscriber<RepairDetail>() {
            @Override
            public void onCompleted() {
                // onCompleted follows a successful onNext, so the bar closes after the fields are
                // filled. onError dismisses it separately because onCompleted is not called after
                // an error.
                mView.loadingBarDismiss();
            }

            @Override
            public void onNext(RepairDetail repairDetail) {
                mView.setTitle(repairDetail.getTitle());
                mView.setContent(repairDetail.getDetails());
                // Only the part before the first T is kept, so a time written as day, T, clock
                // shows just the day; a value with no T is shown whole.
                String date = repairDetail.getGet_time().split("T")[0];
                mView.setTime(date);
                mView.setName(repairDetail.getName());
                mView.setNumber(repairDetail.getPhone());
                mView.setLocation(repairDetail.getBuild_name()+" "+repairDetail.getAddress());
                String[] pic = new String[3];
                // Missing image addresses become empty strings on the entity itself, so setImages
                // always receives three non-null entries, in the order 1, 2, 3.
                if (repairDetail.getPicAddr1() == null) {
                    repairDetail.setPicAddr1("");
                }
                if (repairDetail.getPicAddr2() == null) {
                    repairDetail.setPicAddr2("");
                }
                if (repairDetail.getPicAddr3() == null) {
                    repairDetail.setPicAddr3("");
                }
                pic[0] = repairDetail.getPicAddr1();
                pic[1] = repairDetail.getPicAddr2();
                pic[2] = repairDetail.getPicAddr3();
                mView.setImages(pic);
                // A null handle value is also not equal to 2, so such entries still get the custom
                // button.
                if (!"2".equals(repairDetail.getHandle())) {//2为已经处理过的数据
                    mView.setCustomButton();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.i("adam", "onError: "+e.toString());
                mView.showError(error.toString());
                mView.loadingBarDismiss();
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
        addSubscribe(filterSubscriber);
    }

    @Override
    public void confirmHandleRepair() {
        Observable<NoResponse> observable = mModel.sendHandleRepairSuccess(mView.getRepairId());
        FilterSubscriber<NoResponse> filterSubscriber = new FilterSubscriber<NoResponse>() {
            @Override
            public void onCompleted() {
                // Success is reported only on completion, since the response body passed to onNext
                // is ignored.
                mView.showError("确认处理成功！");
            }

            @Override
            public void onNext(NoResponse noResponse) {
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first and its error value is then shown. Unlike the list
                // presenters, this method does not check for a token failure, and no loading bar
                // is involved.
                super.onError(e);
                mView.showError(error);
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
        addSubscribe(filterSubscriber);
    }
}
