/*
 * Covers a registration step in two model calls. loadVerifyPhone takes a mobile number, and
 * loadVerifyCode takes that number together with a code. Both return an Observable of NoResponse.
 * The view supplies phone and code and offers setBtnCounting and jumpToNext.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;

import rx.Observable;

public interface RegisterOneContract {

    interface IView extends BaseView{

        String getPhoneNum();
        String getCode();

        void loadingBarShow();
        void loadingBarDismiss();

        void setBtnCounting();
        void jumpToNext();
    }

    interface IPresenter{
        void getCodeFromService();

        void goNext();
    }

    interface IModel{
        Observable<NoResponse> loadVerifyPhone(String mobile);

        Observable<NoResponse> loadVerifyCode(String mobile, String verifyCode);
    }

}
