/*
 * Requests one merchant's info by numeric id through mApi.postMerchantInfo. The returned
 * Observable is raw, so its items carry no compile-time type.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.MerchantInfoContract;

import rx.Observable;

public class MerchantInfoModel extends BaseModel implements MerchantInfoContract.IModel {
    @Override
    public Observable loadMerchantInfo(int merchant_id) {
        return filterStatus(mApi.postMerchantInfo(merchant_id));
    }
}
