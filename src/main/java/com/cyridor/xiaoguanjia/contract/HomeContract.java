/*
 * Feeds the home screen from three model calls, each taking an authority. Notices arrive as Notice
 * objects, and discounts and banners arrive as DiscountDetail objects. The view's setNotice, setAD
 * and setBanner all take string lists, so the entities must be turned into strings before reaching
 * the view.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;
import com.cyridor.xiaoguanjia.model.entity.Notice;

import java.util.List;

import rx.Observable;

public interface HomeContract {

    interface IView extends BaseView {
        void setNotice(List<String> notices);

        void setAD(List<String> ads);

        void setBanner(List<String> paths);

        void refreshDone();
    }

    interface IPresenter {
        void start();

        void loadHomeNotice();
    }

    interface IModel {
        Observable<List<Notice>> loadHomeNotice(String authority);

        Observable<List<DiscountDetail>> loadHomeDiscount(String authority);

        Observable<List<DiscountDetail>> loadHomeBanner(String authority);
    }

}
