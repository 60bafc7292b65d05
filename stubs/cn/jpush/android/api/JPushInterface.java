// Stand-in for JPush's Android client (not served by any registry reached here): the calls the app
// makes and the broadcast names of its receiver. No push service runs; a tapped notification
// reaches the app as the ACTION_NOTIFICATION_OPENED broadcast that MyJpushReceiver handles.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debug;
    private static String alias;

    public static void init(Context context) {
        if (debug) Log.d("JPush", "init");
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Keeps the alias the pushes would be addressed to. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debug) Log.d("JPush", "setAlias " + sequence + ": " + newAlias);
    }

    public static String getAlias() {
        return alias;
    }
}
