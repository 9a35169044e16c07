/* Stand-in for the JiGuang core SDK (cn.jiguang.api): the data-collection consent switch (recorded and logged). */
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {

    private static volatile boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean value) {
        auth = value;
        Log.i("JCollectionAuth", "collection auth " + auth);
    }
}
