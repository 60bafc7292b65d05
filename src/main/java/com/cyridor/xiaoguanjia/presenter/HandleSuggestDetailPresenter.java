/*
 * Shows one suggestion entry and lets the user mark it handled. start shows the loading bar and
 * requests the detail for the view's suggestion id. It then fills the title, content, day of the
 * complaint time, name, phone, location and three image slots, and adds the custom button unless
 * the entry is already handled. The bar closes on completion or on error. confirmHandleSuggest
 * posts the handled notice for the same id and reports success only when that stream completes.
 * Both requests run on the io scheduler, call back on the main thread and are registered with the
 * RxPresenter base.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.HandleSuggestDetailContract;
import com.cyridor.xiaoguanjia.model.HandleSuggestDetailModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.SuggestDetail;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandleSuggestDetailPresenter extends RxPresenter<HandleSuggestDetailContract.IView>
implements HandleSuggestDetailContract.IPresenter{

    private HandleSuggestDetailContract.IModel mModel;

    public HandleSuggestDetailPresenter(HandleSuggestDetailContract.IView mView) {
        this.mView = mView;
        // Each presenter builds its own model, and the suggestion id is fetched from the view for
        // every request instead of being kept here.
        mModel = new HandleSuggestDetailModel();
    }

    @Override
    public void start() {
        mView.loadingBarShow();
        String authority = MyApplication.getAuthority();
        String suggest_id = mView.getSuggestId();
        Observable<SuggestDetail> observable = mModel.loadSuggestDetail(suggest_id);
        FilterSubscriber<SuggestDetail> filterSubscriber = new FilterSubscriber<SuggestDetail>() {
            @Override
            public void onCompleted() {
                // This runs after onNext has filled the view. If an error occurs, onCompleted is
                // not called, so onError closes the bar itself.
                mView.loadingBarDismiss();
            }

            @Override
            public void onNext(SuggestDetail suggestDetail) {
                mView.setTitle(suggestDetail.getTitle());
                mView.setContent(suggestDetail.getDetails());
                // Splitting on T keeps only the day part, for example the text before the first T
                // of a day-T-clock value; a value with no T is shown unchanged.
                String date = suggestDetail.getComplaint_time().split("T")[0];
                mView.setTime(date);
                mView.setName(suggestDetail.getName());
                mView.setNumber(suggestDetail.getPhone());
                mView.setLocation(suggestDetail.getBuild_name()+" "+suggestDetail.getAddress());
                String[] pic = new String[3];
                // Null image addresses are replaced with empty strings on the entity, so the array
                // handed to setImages never holds null, and the slot order stays 1, 2, 3.
                if (suggestDetail.getPicAddr1() == null) {
                    suggestDetail.setPicAddr1("");
                }
                if (suggestDetail.getPicAddr2() == null) {
                    suggestDetail.setPicAddr2("");
                }
                if (suggestDetail.getPicAddr3() == null) {
                    suggestDetail.setPicAddr3("");
                }
                pic[0] = suggestDetail.getPicAddr1();
                pic[1] = suggestDetail.getPicAddr2();
                pic[2] = suggestDetail.getPicAddr3();
                mView.setImages(pic);
                // A handle value of 2 marks a handled entry. Any other value, including null,
                // leads to the custom button being added.
                if (!"2".equals(suggestDetail.getHandle())) {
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
    public void confirmHandleSuggest() {
        Observable<NoResponse> observable = mModel.sendHandleSuggestSuccess(mView.getSuggestId());
        FilterSubscriber<NoResponse> filterSubscriber = new FilterSubscriber<NoResponse>() {
            @Override
            public void onCompleted() {
                // The success message appears on completion, since the body passed to onNext is
                // ignored.
                mView.showError("确认处理成功！");
            }

            @Override
            public void onNext(NoResponse noResponse) {
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs before the inherited error value is shown. This path
                // neither redirects on token failure nor touches the loading bar.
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
