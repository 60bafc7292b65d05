/*
 * Pages through repairs with no building filter. The view gives the offset and receives first and
 * later pages, and the model takes only offset and page size.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Repair;

import java.util.List;

import rx.Observable;

public interface MyRepairListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Repair> repairList);

        void loadMoreSuccess(List<Repair> repairList);

        void jumpToLogin();
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        /**
         * Unlike the handle-repair list, there is no authority or building name here. The page
         * size is not on the view.
         */
        Observable<List<Repair>> loadRepairs(int beginIndex, int pageSize);
    }
}
