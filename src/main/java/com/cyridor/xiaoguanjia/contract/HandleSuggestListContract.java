/*
 * Pages through suggestions filtered by building. The view gives the offset and building name and
 * receives first and later pages, with jumpToLogin as a way out. The model returns Suggest lists
 * as an Observable.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Suggest;

import java.util.List;

import rx.Observable;

public interface HandleSuggestListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Suggest> suggestList);

        void loadMoreSuccess(List<Suggest> suggestList);

        String getBuildingName();

        void jumpToLogin();
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        /**
         * Arguments come as offset, then page size, then building name. The page size is not
         * available from the view.
         */
        Observable<List<Suggest>> loadHandleSuggestList(int beginIndex, int pageSize,
                                                        String buildingName);
    }
}
