/*
 * Supplies a page of discounts to the discount fragment by forwarding authority, position and
 * amount to mApi.getDiscountList. The reply goes through the inherited filterStatus.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.DiscountFragmentContract;
import com.cyridor.xiaoguanjia.model.entity.Discount;

import java.util.List;

import rx.Observable;

public class DiscountFragmentModel extends BaseModel implements DiscountFragmentContract.IModel {
    @Override
    public Observable<List<Discount>> loadDiscounts(String authority,int position, int amount) {
        return filterStatus(mApi.getDiscountList(authority, position, amount));
    }
}
