/*
 * Plugs the chat kit's location requests into this app: `requestLocation` opens
 * `ImLocationActivity`, which later reports the chosen position through the same callback.
 */
package me.master.lawyerdd.ui.chat;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 位置提供者
 */
public class ImLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        ImLocationActivity.start(context, callback);
    }

    @Override
    public void openMap(Context context, double v, double v1, String s) {

    }
}
