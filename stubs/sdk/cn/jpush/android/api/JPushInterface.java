/*
 * Stand-in for the JPush SDK (cn.jpush.android): no push service can be reached, so init and the alias
 * calls only log; the current alias is kept in memory (currentAlias()). The constants are the names of
 * the push broadcast's action and extra that jpush/MsgReceiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static volatile boolean initialized;
    private static volatile String alias;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
        Log.i(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
        Log.i(TAG, "setAlias(" + sequence + ", " + value + "), initialized " + initialized);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "deleteAlias(" + sequence + ")");
    }

    /** The alias last set and not deleted (stand-in only). */
    public static String currentAlias() {
        return alias;
    }
}
