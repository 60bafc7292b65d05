package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Notice;

import java.util.List;

import rx.Observable;

public interface NoticeListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Notice> noticeList);

        void loadMoreSuccess(List<Notice> noticeList);

        /**
         * Part of the view role so the presenter can redirect without holding a Context.
         */
        void jumpToLogin();
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        /**
         * Parameter order is authority, offset, page size, the same as the discount list models.
         */
        Observable<List<Notice>> loadNotices(String authority, int beginIndex, int pageSize);

    }
}
