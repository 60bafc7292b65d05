/*
 * Fixes the startup order for subclasses: inflate the layout from getLayoutId, run onLayoutSet,
 * then initsView, then onPrepare.
 */
package com.cyridor.xiaoguanjia.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseAct extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Hook for what the views need before initsView, e.g. BaseActivity's presenter.
        onLayoutSet();
        initsView();
        onPrepare();
    }

    protected abstract int getLayoutId();
    protected abstract void initsView();
    protected abstract void onPrepare();

    /**
     * Empty by default, so overriding it is optional, unlike the three abstract steps.
     */
    protected void onLayoutSet() {
    }


}
