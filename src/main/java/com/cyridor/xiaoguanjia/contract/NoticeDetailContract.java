/*
 * Shows one notice and confirms it as read. The view supplies the notice id, takes title, time,
 * image paths and content through setters, and can show a dialog and a loading bar. The model
 * loads a NoticeDetail and sends the reading confirmation, and both results come back as
 * Observables.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.NoticeDetail;

import rx.Observable;

public interface NoticeDetailContract {

    interface IView extends BaseView {
        void setTitle(String title);

        void setTime(String time);

        void setImages(String[] imagePaths);

        void setContent(String content);

        String getNoticeId();

        void showDialog();

        void loadingBarShow();
        void loadingBarDismiss();
    }

    interface IPresenter {
        void start();

        void confirmReading();
    }

    interface IModel {
        /**
         * Loading the detail takes the authority.
         */
        Observable<NoticeDetail> loadNoticeDetail(String authority, String noticeId);

        /**
         * Marking as read takes only the id, with no authority.
         */
        Observable<NoResponse> sendNoticeReading(String noticeId);
    }
}
