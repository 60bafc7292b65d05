/*
 * Base fragment for pages with a presenter. onCreateView inflates the layout named by getViewId,
 * creates the presenter, then calls initsView with the new view and then onPrepare, so both
 * already see the presenter. onDestroyView detaches that presenter before the fragment's view is
 * torn down.
 */
package com.cyridor.xiaoguanjia.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment<T extends BaseFragmentPresenter> extends Fragment {
    protected T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        // A ViewPager destroys and rebuilds page views, so every new view gets a new presenter and
        // onDestroyView detaches the old one.
        presenter = initsFragmentPresenter();
        initsView(view);
        onPrepare();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A subclass whose initsFragmentPresenter returns null simply skips the detach.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract T initsFragmentPresenter();
    protected abstract void onPrepare();
    protected abstract void initsView(View view);
    public abstract int getViewId();
}
