/*
 * Collects a repair request or a complaint from the view and submits it through the model. The two
 * paths differ only in the model call and the success text. Both read the same text fields from
 * the view's map and reject the form if the title or location is empty. They then pack up to three
 * picture entries into fixed slots, subscribe on the io scheduler and observe on the main thread,
 * and close the screen on completion.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.RepairContract;
import com.cyridor.xiaoguanjia.model.RepairModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairPresenter extends RxPresenter<RepairContract.IView> implements RepairContract.IPresenter {

    private RepairContract.IModel mModel;


    public RepairPresenter(RepairContract.IView view) {
        mView = view;
        mModel = new RepairModel();
    }

    @Override
    public void repairSubmit() {
        // Fields are read from the map before validation. A missing key just yields null, which is
        // passed on to the model unchanged.
        Map<String, String> info = mView.getInfo();
        String title = info.get("title");
        String details = info.get("details");
        String phone = info.get("phone");
        String name = info.get("name");
        String address = info.get("address");
        String build_name = info.get("build_name");

        // Validation is delegated to the view. The values read above are not checked here.
        if (mView.isTitleOrLocationEmpty()){
            mView.showError("标题或位置不能为空！");
        }else {
            String pic1 = null;
            String pic2 = null;
            String pic3 = null;
            List<String> pics = mView.getUris();
            // Spreads the list over three fixed parameters: one entry fills pic1, two fill pic1
            // and pic2, and three fill all of them. No case matches any other size, so 0 or 4
            // entries leave all three null.
            switch (pics.size()) {
                case 1:
                    pic1 = pics.get(0);
                    break;
                case 2:
                    pic1 = pics.get(0);
                    pic2 = pics.get(1);
                    break;
                case 3:
                    pic1 = pics.get(0);
                    pic2 = pics.get(1);
                    pic3 = pics.get(2);
                    break;
            }
            Observable<NoResponse> observable = mModel.sendRepairInfo(title, details, phone, name, address, build_name, pic1, pic2, pic3);
            FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>(){
                @Override
                public void onCompleted() {
                    // The NoResponse body is ignored, so completion alone signals success.
                    // showError is reused to show the confirmation before finishThis closes the
                    // screen.
                    mView.showError("报修提交成功");
                    mView.finishThis();
                }

                @Override
                public void onNext(NoResponse noResponse) {

                }

                @Override
                public void onError(Throwable e) {
                    // error is read only after super.onError(e) has run. The screen is not
                    // finished on failure.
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

    @Override
    public void suggestSubmit() {

        Map<String, String> info = mView.getInfo();
        String title = info.get("title");
        String details = info.get("details");
        String phone = info.get("phone");
        String name = info.get("name");
        String address = info.get("address");
        String build_name = info.get("build_name");

        if (mView.isTitleOrLocationEmpty()){
            mView.showError("标题或位置不能为空！");
        }else {
            String pic1 = null;
            String pic2 = null;
            String pic3 = null;
            List<String> pics = mView.getUris();
            // Same slot mapping as above. For example, two URIs give pic1 and pic2, and pic3 stays
            // null.
            switch (pics.size()) {
                case 1:
                    pic1 = pics.get(0);
                    break;
                case 2:
                    pic1 = pics.get(0);
                    pic2 = pics.get(1);
                    break;
                case 3:
                    pic1 = pics.get(0);
                    pic2 = pics.get(1);
                    pic3 = pics.get(2);
                    break;
            }
            Observable<NoResponse> observable = mModel.sendSuggestInfo(title, details, phone, name, address, build_name, pic1, pic2, pic3);
            FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>(){
                @Override
                public void onCompleted() {
                    mView.showError("投诉提交成功");
                    mView.finishThis();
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
}
