/*
 * Sets up viewing and handling one repair. The view supplies the repair id, takes title, time,
 * images, content, name, number and location through setters, and controls a dialog, a loading bar
 * and a custom button. The model loads a RepairDetail by id and reports handling of that id
 * through an Observable of NoResponse.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.RepairDetail;

import rx.Observable;

public interface HandleRepairDetailContract {

    interface IView extends BaseView {
        void setTitle(String title);

        void setTime(String time);

        void setImages(String[] imagePaths);

        void setContent(String content);

        void setName(String name);

        void setNumber(String number);

        void setLocation(String location);

        String getRepairId();

        /**
         * showDialog and setCustomButton take no arguments, so whatever they display is decided
         * inside the view.
         */
        void showDialog();

        void loadingBarShow();
        void loadingBarDismiss();

        void setCustomButton();
    }

    interface IPresenter {
        void start();

        void confirmHandleRepair();
    }

    interface IModel {
        Observable<RepairDetail> loadRepairDetail(String id);

        Observable<NoResponse> sendHandleRepairSuccess(String id);
    }
}
