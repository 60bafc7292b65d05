/*
 * Sets up a paged discount list. The view reports the offset for the next request through
 * getBeginIndex. showSuccess takes the first page and loadMoreSuccess a later one. The model
 * returns one page of Discount objects as an RxJava Observable, and jumpToLogin offers a way to
 * the login screen.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Discount;

import java.util.List;

import rx.Observable;

public interface DiscountFragmentContract {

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
