/*
 * Declares empty view, presenter and model roles for the main screen.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;

public interface MainContract {

    interface IView extends BaseView {

    }

    interface IPresenter {

    }

    interface IModel {

    }
}
