/*
 * Sets up the welcome screen. The model's start reports back through a ValueCallback rather than
 * an Observable, and the view offers jumpActivity to move on.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;
import com.cyridor.xiaoguanjia.other.utils.ValueCallback;

public interface WelcomeContract {

    interface IView extends BaseView {
        void jumpActivity();
    }

    interface IPresenter {
        void start();
    }

    interface IModel {
        void start(ValueCallback callback);
    }
}
