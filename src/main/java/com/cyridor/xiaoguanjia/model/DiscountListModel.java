/*
 * Pages through discounts for the discount list. It makes the same mApi.getDiscountList call as
 * DiscountFragmentModel, but binds BaseModel to List<Discount>.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.DiscountListContract;
import com.cyridor.xiaoguanjia.model.entity.Discount;

import java.util.List;

import rx.Observable;

public class DiscountListModel extends BaseModel<List<Discount>> implements DiscountListContract.IModel {
    @Override
    public Observable<List<Discount>> loadDiscounts(String authority, int position, int amount) {
        return filterStatus(mApi.getDiscountList(authority, position, amount));
    }
}
