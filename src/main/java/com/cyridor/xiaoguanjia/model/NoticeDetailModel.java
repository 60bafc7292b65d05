/*
 * Handles one notice with two calls. loadNoticeDetail sends authority plus notice_id to
 * mApi.getNoticeDetail, while sendNoticeReading sends only notice_id to
 * mApi.getConfirmReadingStatus and yields a NoResponse. The calls share no state.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.NoticeDetailContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.NoticeDetail;

import rx.Observable;

public class NoticeDetailModel extends BaseModel implements NoticeDetailContract.IModel {
    @Override
    public Observable<NoticeDetail> loadNoticeDetail(String authority, String notice_id) {
        return filterStatus(mApi.getNoticeDetail(authority, notice_id));
    }

    @Override
    public Observable<NoResponse> sendNoticeReading(String notice_id) {
        return filterStatus(mApi.getConfirmReadingStatus(notice_id));
    }
}
