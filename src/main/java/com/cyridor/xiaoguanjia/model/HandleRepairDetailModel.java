/*
 * Two calls back the repair-handling detail screen, each keyed by a repair id. loadRepairDetail
 * yields a RepairDetail, and sendHandleRepairSuccess calls mApi.getHandleRepairSuccess and yields
 * a NoResponse. The class keeps no state, so the calls are independent.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.HandleRepairDetailContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.RepairDetail;

import rx.Observable;

public class HandleRepairDetailModel extends BaseModel implements HandleRepairDetailContract.IModel {
    @Override
    public Observable<RepairDetail> loadRepairDetail(String repair_id) {
        return filterStatus(mApi.getHandleRepairDetail(repair_id));
    }

    @Override
    public Observable<NoResponse> sendHandleRepairSuccess(String repair_id) {
        return filterStatus(mApi.getHandleRepairSuccess(repair_id));
    }
}
