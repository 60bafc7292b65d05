/*
 * Loads a page of suggestions for the suggestion-handling list. It forwards position, amount and
 * building_name, in that order, to mApi.getHandleSuggestList, and the reply goes through
 * filterStatus.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.HandleSuggestListContract;
import com.cyridor.xiaoguanjia.model.entity.Suggest;

import java.util.List;

import rx.Observable;

public class HandleSuggestListModel extends BaseModel implements HandleSuggestListContract.IModel {
    @Override
    public Observable<List<Suggest>> loadHandleSuggestList(int position, int amount, String building_name) {
        return filterStatus(mApi.getHandleSuggestList(position, amount, building_name));
    }
}
