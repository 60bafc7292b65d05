/*
 * Passes a number to dial from presenter to model, where dialNumber returns nothing rather than an
 * Observable.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;

public interface NumberContract {
    interface IView extends BaseView {

    }

    interface IPresenter {
        void dialNumber(String number);
    }

    interface IModel {
        void dialNumber(String number);
    }
}
