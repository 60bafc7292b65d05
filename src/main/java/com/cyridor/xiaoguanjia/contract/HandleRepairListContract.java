/*
 * Pages through repairs filtered by building. The view supplies the offset and the building name.
 * The model takes offset, page size and building name in that order and returns a Repair list as
 * an Observable.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Repair;

import java.util.List;

import rx.Observable;

public interface HandleRepairListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Repair> repairList);

        void loadMoreSuccess(List<Repair> repairList);

        String getBuildingName();

        void jumpToLogin();
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        /**
         * The view has no getter for pageSize, so the caller of this method picks it.
         */
        Observable<List<Repair>> loadHandleRepairList(int beginIndex, int pageSize, String buildingName);
    }
}
