/*
 * Loads a page of repairs for the repair-handling list. It forwards position, amount and
 * building_name, in that order, to mApi.getHandleRepairList, and the reply goes through
 * filterStatus.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.HandleRepairListContract;
import com.cyridor.xiaoguanjia.model.entity.Repair;

import java.util.List;

import rx.Observable;

public class HandleRepairListModel extends BaseModel implements HandleRepairListContract.IModel {
    @Override
    public Observable<List<Repair>> loadHandleRepairList(int position, int amount, String building_name) {
        return filterStatus(mApi.getHandleRepairList(position, amount, building_name));
    }
}
