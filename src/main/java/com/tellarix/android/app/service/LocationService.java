/*
 * Resolves the device's current city from location fixes and saves it. onCreate attaches mListener
 * to the shared LocationUtils instance. Each fix becomes a "latitude,longitude" query sent through
 * getCityByLocation, and a non-null city in the reply is saved with Utils.setLocationCity before
 * the service stops itself. On Android O and later, onStartCommand also puts the service in the
 * foreground and schedules a stop after five seconds, so either the saved city or the timer ends
 * it, whichever comes first. onDestroy detaches the listener and cancels the last request.
 */
package com.tellarix.android.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.util.LocationUtils;
import com.tellarix.android.app.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class LocationService extends Service {

    /**
     * Holds only the most recent city request, because each new fix replaces it; onDestroy cancels
     * whichever one is held here.
     */
    private BaseHttp<BaseEntity<City>> loacationRequest;
    private LocationUtils mLocationUtils;
    private Handler myHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationUtils = LocationUtils.getInstance(this);
        mLocationUtils.setLocationListener(mListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    "my_app",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);

            Notification notification = new Notification.Builder(getApplicationContext(), "my_app").build();
            // On O and later the service goes to the foreground with a bare notification under id
            // 1 on the "my_app" channel created just above.
            startForeground(1, notification);
            // Five seconds later the service stops itself even if no city has arrived, which
            // bounds how long the foreground notification stays up.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(true);// true 将 notification 对象 remove 掉
                    }
                    stopSelf();
                }
            }, 5000);
        }
        // Below O no timer is set, so the service ends only when a city is saved or it is stopped
        // from outside.
        return super.onStartCommand(intent, flags, startId);
    }


    LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Coordinates are passed as decimal strings; getCity takes longitude first but writes
            // latitude first into the query.
            String longitude = String.valueOf(location.getLongitude());
            String latitude = String.valueOf(location.getLatitude());
            getCity(longitude, latitude);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Does nothing when either coordinate string is empty. For latitude "31.2" and longitude
     * "121.4", the request map holds location=31.2,121.4.
     */
    private void getCity(String longitude, String latitude) {
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(latitude).append(",").append(longitude);
            Map<String, String> map = new HashMap<>();
            map.put("location", buffer.toString());
            loacationRequest = new BaseHttp<>(ServiceGenerator.createService()
                    .getCityByLocation(map), new BaseHttp.CallBackListener<BaseEntity<City>>() {
                @Override
                public void onSuccess(BaseEntity<City> cityBaseEntity) throws Exception {
                    City city = cityBaseEntity.getData();
                    if (city != null) {
                        //保存城市数据
                        Utils.setLocationCity(LocationService.this, city);
                        // Only a non-null city ends the service; a reply without data leaves it
                        // running for the next fix or the timer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            stopForeground(true);// true 将 notification 对象 remove 掉
                        }
                        stopSelf();
                    }
                }

                @Override
                public void onFail(Throwable throwable, String msg) {
                    // A failed request is only logged; the listener stays attached, so the next
                    // fix sends another request.
                    Log.e("lei", msg);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the location listener so no later fix starts a request, then cancels the last
        // request if one was made.
        mLocationUtils.removeLocationUpdatesListener();
        if (loacationRequest != null) {
            loacationRequest.cancelTask();
        }
    }
}
