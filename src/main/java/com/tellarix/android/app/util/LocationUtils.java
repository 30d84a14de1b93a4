/*
 * Keeps one LocationManager for the app and feeds at most one listener at a time with fixes from a
 * single provider. setLocationListener first removes the previous listener. It then picks the
 * network provider when that is enabled, and GPS otherwise. It replays the last known fix and
 * registers for updates on the main looper. removeLocationUpdatesListener stops those updates.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * 系统定位：网络定位优先，没有时用GPS
 */
public class LocationUtils {
    /**
     * Limits passed to requestLocationUpdates: at least 2000 ms and 10 m between updates.
     */
    private static final long MIN_TIME_MS = 2000;
    private static final float MIN_DISTANCE_M = 10;
    private static volatile LocationUtils instance;
    private final LocationManager mLocationManager;
    private LocationListener mListener;

    private LocationUtils(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    // Using the application context stops the singleton from holding an activity.
                    instance = new LocationUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Hands the last known location to the listener at once, if there is one, and then each
     * update. Without location permission nothing is delivered.
     */
    public void setLocationListener(LocationListener listener) {
        removeLocationUpdatesListener();
        mListener = listener;
        String provider = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null) {
                listener.onLocationChanged(last);
            }
            mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // A SecurityException means location permission is missing; an
            // IllegalArgumentException means the provider does not exist on the device. Both are
            // only logged, and mListener stays set even though no updates were registered.
            Logger.e("LocationUtils", String.valueOf(e));
        }
    }

    public void removeLocationUpdatesListener() {
        if (mListener != null) {
            mLocationManager.removeUpdates(mListener);
            mListener = null;
        }
    }
}
