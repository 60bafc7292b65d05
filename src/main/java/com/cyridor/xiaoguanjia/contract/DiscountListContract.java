/*
 * Declares a paged discount list whose members match DiscountFragmentContract one for one.
 * getBeginIndex gives the offset, showSuccess receives the first page and loadMoreSuccess the next
 * ones. The model loads each page as an Observable for an authority, offset and page size.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Discount;

import java.util.List;

import rx.Observable;

public interface DiscountListContract {

    interface IView extends BaseView {

        int getBeginIndex();

        void showSuccess(List<Discount> discountList);

        void loadMoreSuccess(List<Discount> discountList);

        void jumpToLogin();
    }

    interface IPresenter {
        void start();

        void loadMore();
    }

    interface IModel {
        /**
         * Parameter order is authority, offset, page size.
         */
        Observable<List<Discount>> loadDiscounts(String authority, int beginIndex, int pageSize);
    }
}
