/*
 * Loads a page of merchants. It sends position, amount, building and floor, in that order, to
 * mApi.postMerchantList and passes the reply through filterStatus.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.MerchantFragmentContract;
import com.cyridor.xiaoguanjia.model.entity.Merchant;

import java.util.List;

import rx.Observable;

public class MerchantFragmentModel extends BaseModel implements MerchantFragmentContract.IModel {
    @Override
    public Observable<List<Merchant>> loadMerchantList(int position, int amount, String building, String floor) {
        return filterStatus(mApi.postMerchantList(position, amount, building, floor));
    }
}
