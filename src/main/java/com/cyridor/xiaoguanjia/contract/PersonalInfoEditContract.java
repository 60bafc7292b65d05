/*
 * Sets up editing personal info. The view gathers an InfoEdit and checks it with verifyInfo. The
 * model sends phone, nickname, floor, room, company and company phone as six strings and returns
 * an Observable of Info.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Info;
import com.cyridor.xiaoguanjia.model.entity.InfoEdit;

import rx.Observable;

public interface PersonalInfoEditContract {

    interface IView extends BaseView {
        boolean verifyInfo(InfoEdit info);
        /**
         * Takes only name and phone, fewer fields than the six the model sends.
         */
        void setInfo(String name, String phone);
        InfoEdit getInfo();

        void jumpToMain();
    }

    interface IPresenter {
        void submit();
    }

    interface IModel {
        Observable<Info> loadEditInfo(String phone, String nickname, String floor, String room, String company, String companyPhone);
    }
}
