/*
 * Loads the detail of one discount for the discount-detail contract by forwarding the authority
 * string and the discount id to mApi.getDiscountDetail.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.DiscountDetailContract;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;

import rx.Observable;

public class DiscountDetailModel extends BaseModel<DiscountDetail> implements DiscountDetailContract.IModel {
    @Override
    public Observable<DiscountDetail> loadDiscountDetail(String authority, String discount_id) {
        // Binding BaseModel to DiscountDetail gives filterStatus the element type that matches
        // this method's return.
        return filterStatus(mApi.getDiscountDetail(authority, discount_id));
    }
}
