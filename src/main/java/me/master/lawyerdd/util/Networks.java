/*
 * Reports whether the device has an active network by asking the system connectivity service,
 * through the app-wide LawyerApp instance, on every call. ok also accepts a connection that is
 * still being set up; connected accepts only one that is fully up.
 */
package me.master.lawyerdd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.master.lawyerdd.app.LawyerApp;

/**
 * @description 网络
 */

public final class Networks {

    /**
     * 网络是否可用
     *
     * @return boolean
     */
    public static boolean ok() {
        ConnectivityManager manager = (ConnectivityManager) LawyerApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 网络是否已连接
     *
     * @return boolean
     */
    public static boolean connected() {
        ConnectivityManager manager = (ConnectivityManager) LawyerApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when either the service or the active network is missing, rather than
        // throwing.
        return (manager != null && manager.getActiveNetworkInfo() != null) && manager.getActiveNetworkInfo().isConnected();
    }
}
