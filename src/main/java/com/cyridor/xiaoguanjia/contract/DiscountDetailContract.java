/*
 * Sets up one discount detail screen. The view supplies the discount id, takes title, time, image
 * paths and content through separate setters, and can show or dismiss a loading bar. The model
 * returns one DiscountDetail as an RxJava Observable for an authority and that id.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;

import rx.Observable;

public interface DiscountDetailContract {

    interface IView extends BaseView {
        void setTitle(String title);

        void setTime(String time);

        void setImages(String[] imagePaths);

        void setContent(String content);

        String getDiscountId();

        void loadingBarShow();
        void loadingBarDismiss();
    }

    interface IPresenter {
        void start();
    }

    interface IModel {
        /**
         * Unlike most models here, this one takes the authority as an explicit argument.
         */
        Observable<DiscountDetail> loadDiscountDetail(String authority, String discountId);
    }
}
