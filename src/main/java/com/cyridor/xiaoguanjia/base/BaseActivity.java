package com.cyridor.xiaoguanjia.base;

/**
 * BaseAct with a presenter: onCreate sets the layout, creates the presenter, then calls initsView
 * and onPrepare. Subclasses without a presenter return null from initPresenter.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseAct {
    protected T presenter;

    @Override
    protected void onLayoutSet() {
        presenter = initPresenter();
    }

    protected abstract T initPresenter();
}
