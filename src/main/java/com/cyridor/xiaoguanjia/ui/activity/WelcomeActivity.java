/*
 * Splash screen that hands its timing to WelcomePresenter: onPrepare calls start, and the
 * presenter later calls jumpActivity, which opens MainActivity and finishes this screen so that
 * back does not return here. The contract's error and login callbacks are left empty.
 */
package com.cyridor.xiaoguanjia.ui.activity;

import android.content.Intent;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseActivity;
import com.cyridor.xiaoguanjia.contract.WelcomeContract;
import com.cyridor.xiaoguanjia.presenter.WelcomePresenter;

/**
 * 启动页: waits the presenter's two seconds, then opens the main screen.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.IView {

    @Override
    protected void onPrepare() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public WelcomePresenter initPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public void initsView() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void jumpActivity() {
        // Called on WelcomeModel's own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is posted to the main thread because starting and finishing activities must
                // happen there.
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
