/*
 * Pages through processes. The view supplies the offset and takes first and later pages, and the
 * model takes offset and page size only. Unlike the other list views, this view has no
 * jumpToLogin.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Process;

import java.util.List;

import rx.Observable;

public interface ProcessListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Process> processList);

        void loadMoreSuccess(List<Process> processList);
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        Observable<List<Process>> loadProcesses(int beginIndex, int pageSize);
    }
}
