/*
 * Loads a page of notices. It forwards authority, position and amount to mApi.getNoticeList, and
 * the reply comes back through filterStatus as List<Notice>.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.NoticeListContract;
import com.cyridor.xiaoguanjia.model.entity.Notice;

import java.util.List;

import rx.Observable;

public class NoticeListModel extends BaseModel<List<Notice>> implements NoticeListContract.IModel {
    @Override
    public Observable<List<Notice>> loadNotices(String authority, int position, int amount) {
        return filterStatus(mApi.getNoticeList(authority, position, amount));
    }
}
