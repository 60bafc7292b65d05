/*
 * Loads a page of the user's repairs. It forwards only position and amount to
 * mApi.getMyRepairList, with no authority or building argument.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.MyRepairListContract;
import com.cyridor.xiaoguanjia.model.entity.Repair;

import java.util.List;

import rx.Observable;

public class MyRepairListModel extends BaseModel<List<Repair>> implements MyRepairListContract.IModel {
    @Override
    public Observable<List<Repair>> loadRepairs(int position, int amount) {
        return filterStatus(mApi.getMyRepairList(position, amount));
    }
}
