/*
 * Pages through suggestions with no building filter. The view gives the offset through
 * getBeginIndex and receives pages, and the model takes only offset and page size.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Suggest;

import java.util.List;

import rx.Observable;

public interface MySuggestListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Suggest> suggestList);

        void loadMoreSuccess(List<Suggest> suggestList);

        void jumpToLogin();
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        /**
         * The page size has no getter on the view, so the caller chooses it.
         */
        Observable<List<Suggest>> loadSuggests(int beginIndex, int pageSize);
    }
}
