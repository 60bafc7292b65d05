/*
 * Feeds the home screen from three separate mApi calls that each take the same authority string:
 * notices, banner items and discount items. The last two both arrive as lists of DiscountDetail.
 * No state is shared, so the three loads can be issued in any order.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.base.BaseModel;
import com.cyridor.xiaoguanjia.contract.HomeContract;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;
import com.cyridor.xiaoguanjia.model.entity.Notice;

import java.util.List;

import rx.Observable;

public class HomeModel extends BaseModel implements HomeContract.IModel {
    @Override
    public Observable<List<Notice>> loadHomeNotice(String authority) {
        return filterStatus(mApi.getHomeNotice(authority));
    }

    @Override
    public Observable<List<DiscountDetail>> loadHomeBanner(String authority) {
        return filterStatus(mApi.getHomeBanner(authority));
    }

    @Override
    public Observable<List<DiscountDetail>> loadHomeDiscount(String authority) {
        return filterStatus(mApi.getHomeDiscount(authority));
    }
}
