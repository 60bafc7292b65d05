/*
 * Posts either a repair request or a suggestion. Both methods take the same nine String
 * parameters, including up to three picture addresses, and differ only in calling
 * mApi.postSendRepairInfo or mApi.postSendSuggestInfo. Because every parameter is a String,
 * argument order is not checked by the compiler.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.RepairContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import rx.Observable;

public class RepairModel extends BaseModel implements RepairContract.IModel {
    @Override
    public Observable<NoResponse> sendRepairInfo(String title, String details, String phone, String name, String address, String build_name, String picAddr1, String picAddr2, String picAddr3) {
        return filterStatus(mApi.postSendRepairInfo(title, details, phone, name, address, build_name, picAddr1, picAddr2, picAddr3));
    }

    @Override
    public Observable<NoResponse> sendSuggestInfo(String title, String details, String phone, String name, String address, String build_name, String picAddr1, String picAddr2, String picAddr3) {
        // Same arguments as sendRepairInfo; only the API method differs.
        return filterStatus(mApi.postSendSuggestInfo(title, details, phone, name, address, build_name, picAddr1, picAddr2, picAddr3));
    }
}
