/*
 * Declares a view that checks for an empty title or location and a presenter with one submit call,
 * with no model role.
 */
package com.cyridor.xiaoguanjia.contract;

import com.cyridor.xiaoguanjia.base.BaseView;

public interface SuggestContract {

    interface IView extends BaseView {
        Boolean isTitleOrLocationEmpty();
    }

    interface IPresenter {
        void submit();
    }
}
