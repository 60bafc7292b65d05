/*
 * Implements the welcome screen's start step as a fixed two-second delay that then reports through
 * a ValueCallback.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.contract.WelcomeContract;
import com.cyridor.xiaoguanjia.other.utils.ValueCallback;

public class WelcomeModel implements WelcomeContract.IModel {
    @Override
    public void start( final ValueCallback callback) {
        // A new thread is created on each call and no reference to it is kept, so the delay cannot
        // be cancelled from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    // Runs on the background thread, not the caller's, and passes null as the
                    // value.
                    callback.onSuccessed(null);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Reached only if the sleep is interrupted; the caller then gets onFailed with
                    // null.
                    callback.onFailed(null);
                }
            }
        }).start();
    }
}
