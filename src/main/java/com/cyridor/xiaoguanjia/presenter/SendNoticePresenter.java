/*
 * Validates a notice from the view's form and publishes it through the model, attaching up to
 * three picture entries. Title and details must be non-empty. The form's option value is parsed to
 * an int and passed with authority and assign to the model. On the main thread, completion shows a
 * message and closes the screen. An error whose text equals the token-failure constant also sends
 * the user to login.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.text.TextUtils;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.SendNoticeContract;
import com.cyridor.xiaoguanjia.model.SendNoticeModel;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendNoticePresenter extends RxPresenter<SendNoticeContract.IView> implements SendNoticeContract.IPresenter {

    private SendNoticeContract.IModel mModel;

    public SendNoticePresenter(SendNoticeContract.IView view) {
        mView = view;
        mModel = new SendNoticeModel();
    }

    @Override
    public void sendNotice() {

        Map<String, String> map = mView.getInfo();
        String title = map.get("title");
        String details = map.get("details");
        String authority = map.get("authority");
        // Parsing happens before any validation. Integer.parseInt throws NumberFormatException if
        // the option entry is null or not a decimal integer; for example, "2" becomes 2.
        int option = Integer.parseInt(map.get("option"));
        String assign = map.get("assign");

        // TextUtils.isEmpty treats both null and "" as empty, so a missing key fails here too.
        if (TextUtils.isEmpty(title)){
            mView.showError("标题不能为空！");
        }else if (TextUtils.isEmpty(details)){
            mView.showError("内容不能为空！");
        }else {
            String pic1 = null;
            String pic2 = null;
            String pic3 = null;
            List<String> urlList = mView.getUris();
            // Sizes 1 to 3 fill the slots in order, and any other size leaves all three null.
            switch (urlList.size()) {
                case 1:
                    pic1 = urlList.get(0);
                    break;
                case 2:
                    pic1 = urlList.get(0);
                    pic2 = urlList.get(1);
                    break;
                case 3:
                    pic1 = urlList.get(0);
                    pic2 = urlList.get(1);
                    pic3 = urlList.get(2);
                    break;
            }
            Observable<NoResponse> observable = mModel.loadSendNotice(title, details, authority, option, assign, pic1, pic2, pic3);
            FilterSubscriber<NoResponse> subscriber = new FilterSubscriber<NoResponse>(){
                @Override
                public void onCompleted() {
                    mView.showError("发布通知成功！");
                    mView.finishThis();
                }

                @Override
                public void onNext(NoResponse noResponse) {

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showError(error);
                    // The constant is on the left, so a null error does not throw. The message is
                    // shown first, then login is opened.
                    if (Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
                        mView.jumpToLogin();
                    }
                }
            };

            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);

            addSubscribe(subscriber);
        }
    }
}
