/*
 * Sets up login. The view supplies name, password and its SharedPreferences, and controls a
 * loading bar, navigation by flag and finishing itself. The model turns name and password into an
 * Observable of Info.
 */
package com.cyridor.xiaoguanjia.contract;

import android.content.SharedPreferences;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.model.entity.Info;

import rx.Observable;

public interface LoginContract {

    /**
     * Flag value given to jumpToActivity to select the main screen.
     */
    int FLAG_TO_MAIN = 1001;

    interface IView extends BaseView {
        void loadingBarShow();
        void loadingBarDismiss();

        String getName();

        String getPwd();

        SharedPreferences getSharedPreferences();

        void jumpToActivity(int flag);

        void finishActivity();
    }

    interface IPresenter {
        void login();
    }

    interface IModel {
        Observable<Info> loadInfo(String name, String pwd);
    }
}
