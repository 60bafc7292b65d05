/*
 * Publishes a notice through mApi.postSendNotice. It sends title, details, authority, the integer
 * options, assign and three picture addresses in that order, and returns a NoResponse through
 * filterStatus.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.SendNoticeContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import rx.Observable;

public class SendNoticeModel extends BaseModel<NoResponse> implements SendNoticeContract.IModel {
    @Override
    public Observable<NoResponse> loadSendNotice(String title, String details, String authority, int options, String assign, String picAddr, String picAddr2, String picAddr3) {
        return filterStatus(mApi.postSendNotice(title, details, authority, options, assign, picAddr, picAddr2, picAddr3));
    }
}
