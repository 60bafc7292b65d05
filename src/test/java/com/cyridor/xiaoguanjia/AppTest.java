package com.cyridor.xiaoguanjia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.cyridor.xiaoguanjia.ui.activity.LoginActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Logs in through the app's login screen (seeded users' password is 123456); returns the screen. */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Logs a seeded user in and waits until the login is stored. */
    protected static void login(String phone) {
        LoginActivity activity = login(phone, "123456");
        waitUntil(activity::isFinishing);
    }

    protected static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xgj", Context.MODE_PRIVATE)
                .getString(key, null);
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
