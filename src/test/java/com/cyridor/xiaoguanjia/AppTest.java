package com.cyridor.xiaoguanjia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base of the app's tests: starts the stand-in server once, on a free port of 127.0.0.1, and points
 * RetrofitHelper's setting at it before any app code runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    static {
        if (System.getProperty("xgj.test.port") == null) {
            server = new StandInServer(0);
            server.start();
            System.setProperty("xgj.test.port", String.valueOf(server.getPort()));
            System.setProperty("xgj.host", "http://127.0.0.1:" + server.getPort());
        }
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
