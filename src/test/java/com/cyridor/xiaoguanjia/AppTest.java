package com.cyridor.xiaoguanjia;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.ui.activity.LoginActivity;
import com.cyridor.xiaoguanjia.ui.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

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
        type(activity, R.id.et_login_name, phone);
        type(activity, R.id.et_login_password, password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Logs a seeded user in, waits until the login is stored and opens the main screen it started. */
    protected static MainActivity login(String phone) {
        LoginActivity activity = login(phone, "123456");
        waitUntil(activity::isFinishing);
        return open(MainActivity.class);
    }

    /** The latest started screen's intent (null if none); clears the list of started ones. */
    protected static Intent next() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent latest = app.getNextStartedActivity();
        while (app.getNextStartedActivity() != null) {
        }
        return latest;
    }

    /** Asserts that the latest started screen is of the class and returns its intent. */
    protected static Intent next(Class<?> c) {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Asserts that the latest started screen is of the class and builds it from its intent. */
    protected static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, next(c)).setup().get();
    }

    /** The view of the main screen's fragment of the type. */
    protected static View fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    /** The row at the position, scrolled to and laid out. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView. */
    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of the TextView with the id under the root. */
    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the screen's TextView with the id. */
    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Types the text into the screen's EditText with the id. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast says the text. */
    protected static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Drags a finger on the view from y = from to y = to (DOWN, two MOVEs, UP). */
    protected static void drag(View v, int from, int to) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {from, (from + to) / 2, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 40, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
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
