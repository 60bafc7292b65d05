/*
 * Loads one merchant's details. The view supplies an int id and receives a Merchant through
 * setMerchantInfo, and the model loads by that same id.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Merchant;

import rx.Observable;

public interface MerchantInfoContract {

    interface IView extends BaseView{

        int getMerchantId();

        void setMerchantInfo(Merchant merchant);
    }

    interface IPresenter{
        void loadMerchantInfo();
    }

    interface IModel{

        Observable loadMerchantInfo(int id);
    }

}
