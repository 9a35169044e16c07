/*
 * Stand-in for the AMap location SDK's client (com.amap.api:location, whose other classes are
 * served and used): its positioning needs its maker's servers, so this one reports the device's own
 * position, the last one its location manager knows (GPS, else network), once per startLocation, on
 * the main thread, or a failed location when it knows none. Only the members the app calls; the
 * option is one-shot, as the app asks.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location fix = last != null ? last : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        AMapLocationListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(fix == null ? failed() : new AMapLocation(fix)));
        }
    }

    /** No position known: a location whose error code is not 0, as a failed positioning reports. */
    private static AMapLocation failed() {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setErrorCode(12);
        return location;
    }

    public void onDestroy() {
        listener = null;
    }
}
