/*
 * Joins the registration screen, its presenter and its model. The view reports whether its input
 * is blank and whether the password passes, and hands the form over as a RegisterInfo. The model
 * sends those ten values, in RegisterInfo's field order, and answers with a NoResponse.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.RegisterInfo;

import rx.Observable;

public interface RegisterTwoContract {

    interface IView extends BaseView {
        /**
         * True when any field is blank or no gender is chosen.
         */
        Boolean isBlankEmpty();
        Boolean isPwdCorrected();
        RegisterInfo getRegisterInfo();
        void jumpToActivity();
    }

    interface IPresenter {
        void goFinish();
    }

    interface IModel {
        /**
         * Same order as Apis.postRegister.
         */
        Observable<NoResponse> loadRegister(String name, String nickname, String phone, String password, String company, String floor, String room, String company_phone, String id_card, String gender);
    }
}
