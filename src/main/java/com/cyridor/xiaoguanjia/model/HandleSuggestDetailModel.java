/*
 * Two calls back the suggestion-handling detail screen, each keyed by a suggestion id.
 * loadSuggestDetail yields a SuggestDetail, and sendHandleSuggestSuccess calls
 * mApi.getHandleSuggestSuccess and yields a NoResponse. No state is shared between them.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.HandleSuggestDetailContract;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.SuggestDetail;

import rx.Observable;

public class HandleSuggestDetailModel extends BaseModel implements HandleSuggestDetailContract.IModel {
    @Override
    public Observable<SuggestDetail> loadSuggestDetail(String suggest_id) {
        return filterStatus(mApi.getHandleSuggestDetail(suggest_id));
    }

    @Override
    public Observable<NoResponse> sendHandleSuggestSuccess(String suggest_id) {
        return filterStatus(mApi.getHandleSuggestSuccess(suggest_id));
    }
}
