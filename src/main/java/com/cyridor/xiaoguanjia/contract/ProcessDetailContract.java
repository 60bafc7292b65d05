/*
 * Sets up one process detail screen. The view supplies the process id and takes title, time, image
 * paths and content, with a loading bar around the load. The model returns one ProcessDetail as an
 * Observable for an authority and that id.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.ProcessDetail;

import rx.Observable;

public interface ProcessDetailContract {

    interface IView extends BaseView {
        void setTitle(String title);

        void setTime(String time);

        void setImages(String[] imagePaths);

        void setContent(String content);

        String getProcessId();

        void loadingBarShow();
        void loadingBarDismiss();
    }

    interface IPresenter {
        void start();
    }

    interface IModel {
        /**
         * Takes the authority explicitly, like the discount detail model.
         */
        Observable<ProcessDetail> loadProcessDetail(String authority, String processId);
    }
}
