/*
 * Loads one process's detail by forwarding the authority string and process_id to
 * mApi.getProcessDetail. The reply comes back through filterStatus as a ProcessDetail.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.ProcessDetailContract;
import com.cyridor.xiaoguanjia.model.entity.ProcessDetail;

import rx.Observable;

public class ProcessDetailModel extends BaseModel implements ProcessDetailContract.IModel {
    @Override
    public Observable<ProcessDetail> loadProcessDetail(String authority, String process_id) {
        return filterStatus(mApi.getProcessDetail(authority, process_id));
    }
}
