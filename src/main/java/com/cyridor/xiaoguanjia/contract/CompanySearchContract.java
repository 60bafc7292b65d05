/*
 * Sets up company search. The view supplies the name through getCompanyName and takes results in
 * showSuccess. The model takes that name and returns the matching merchants as an RxJava
 * Observable of a Merchant list.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Merchant;

import java.util.List;

import rx.Observable;

public interface CompanySearchContract {

    interface IView extends BaseView {
        String getCompanyName();
        void showSuccess(List<Merchant> merchants);
    }

    interface IPresenter {
        void search();
    }

    interface IModel {
        Observable<List<Merchant>> loadCompanySearching(String name);
    }

}
