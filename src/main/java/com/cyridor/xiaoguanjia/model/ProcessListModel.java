/*
 * Loads a page of process entries, of the entity type Process. It forwards position and amount to
 * mApi.getProcessList and passes the reply through the inherited filterStatus.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.ProcessListContract;

import java.util.List;

import rx.Observable;

public class ProcessListModel extends BaseModel implements ProcessListContract.IModel {
    // Fully qualified to avoid clashing with java.lang.Process
    @Override
    public Observable<List<com.cyridor.xiaoguanjia.model.entity.Process>> loadProcesses(int position, int amount) {
        return filterStatus(mApi.getProcessList(position, amount));
    }
}
