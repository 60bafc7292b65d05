/*
 * Activity-side twin of RxFragmentPresenter, with the same body. A second detachView does nothing,
 * because the null check skips it. Clearing the set lets any addSubscribe after detachView build a
 * new one.
 */
package com.cyridor.xiaoguanjia.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the subscriptions of its requests; detachView unsubscribes them and lets the view go.
 */
public abstract class RxPresenter<T extends BaseView> extends BasePresenter<T> {
    protected T mView;
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        mView = null;
    }
}
