/*
 * Stand-in for the JMLink SDK (cn.jiguang.jmlinksdk): no link service can be reached; the calls only log.
 * A launch link reaches the @JMLinkDefaultRouter activity as its intent's data, through the manifest.
 */
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.util.Log;

public class JMLinkAPI {

    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private boolean debug;

    private JMLinkAPI() {
    }

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context) {
        Log.i("JMLinkAPI", "init, debug " + debug);
    }

    public void registerWithAnnotation() {
        Log.i("JMLinkAPI", "registerWithAnnotation");
    }
}
