/*
 * Declares the camera screen's view, presenter and model roles, where only the presenter has an
 * operation, start.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;

public interface CameraContract {
    interface IView extends BaseView {
    }

    interface IPresenter {
        void start();
    }

    interface IModel {
    }
}
