/*
 * Plugs ImLocationActivity into the NIM UI kit: requestLocation opens it with the kit's callback,
 * which later gets the chosen position.
 */
package me.master.lawyerdd.im;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;

public class ImLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        ImLocationActivity.start(context, callback);
    }

    @Override
    public void openMap(Context context, double v, double v1, String s) {

    }
}
