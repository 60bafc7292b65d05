/*
 * Loads a page of the user's suggestions. It forwards only position and amount to
 * mApi.getMySuggestList, and the reply goes through filterStatus typed as List<Suggest>.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.MySuggestListContract;
import com.cyridor.xiaoguanjia.model.entity.Suggest;

import java.util.List;

import rx.Observable;

public class MySuggestListModel extends BaseModel<List<Suggest>> implements MySuggestListContract.IModel {
    @Override
    public Observable<List<Suggest>> loadSuggests(int position, int amount) {
        return filterStatus(mApi.getMySuggestList(position, amount));
    }
}
