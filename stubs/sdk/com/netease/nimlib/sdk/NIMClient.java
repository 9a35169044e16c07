/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib): the IM server can't be had, so getService
 * answers with LocalImServer, an in-memory server of the called services. Notification settings are
 * recorded only.
 */
package com.netease.nimlib.sdk;

import android.util.Log;

public final class NIMClient {

    private static volatile boolean initialized;
    private static volatile boolean notificationOn;
    private static volatile StatusBarNotificationConfig notificationConfig;

    private NIMClient() {
    }

    public static void initSDK() {
        initialized = true;
        Log.i("NIMClient", "initSDK (in-memory IM server)");
    }

    public static <T> T getService(Class<T> service) {
        if (service.isInstance(LocalImServer.INSTANCE)) {
            return service.cast(LocalImServer.INSTANCE);
        }
        throw new IllegalArgumentException("no stand-in for " + service.getName());
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
