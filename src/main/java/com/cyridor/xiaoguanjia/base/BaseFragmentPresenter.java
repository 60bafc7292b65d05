/*
 * Base for fragment presenters; each subclass must implement detachView.
 */
package com.cyridor.xiaoguanjia.base;

public abstract class BaseFragmentPresenter<T extends BaseView> {
    public abstract void detachView();
}
