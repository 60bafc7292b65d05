/*
 * Runs a company-name search for its view. search reads the name from the view and asks
 * CompanySearchModel for matching merchants. The request runs on the io scheduler and results come
 * back on the main thread. The list goes to showSuccess, and both errors and completion are
 * reported through showError. The subscriber is registered with the base presenter's addSubscribe.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.CompanySearchContract;
import com.cyridor.xiaoguanjia.model.CompanySearchModel;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanySearchPresenter extends RxPresenter<CompanySearchContract.IView> implements CompanySearchContract.IPresenter {

    private CompanySearchContract.IModel mModel;

    public CompanySearchPresenter(CompanySearchContract.IView mView) {
        this.mView = mView;
        mModel = new CompanySearchModel();
    }

    @Override
    public void search() {
        String company = mView.getCompanyName();
        Observable<List<Merchant>> observable =
                mModel.loadCompanySearching(company);
        
        FilterSubscriber<List<Merchant>> subscriber = new FilterSubscriber<List<Merchant>>() {
            @Override
            public void onCompleted() {
                // Completion is reported through showError with a fixed message, so the view gets
                // that message after every successful search.
                mView.showError("搜索完成");
            }

            @Override
            public void onNext(List<Merchant> merchants) {
                mView.showSuccess(merchants);
            }

            @Override
            public void onError(Throwable e) {
                // The inherited error field is read only after super.onError(e) has run.
                super.onError(e);
                mView.showError(error);
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
