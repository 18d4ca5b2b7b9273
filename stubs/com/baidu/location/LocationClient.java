/*
 * Stand-in for the Baidu location SDK's client (a device, not rebuilt). It gives the position held
 * in the "baidu_location" settings (setPosition), or code 62 when no position is set.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    private static final String SETTINGS = "baidu_location";

    private final Context context;
    private LocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setPosition(Context context, double latitude, double longitude, String city) {
        settings(context).edit()
                .putString("latitude", String.valueOf(latitude))
                .putString("longitude", String.valueOf(longitude))
                .putString("city", city)
                .apply();
    }

    public void registerLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; the listener gets one result on the main thread. */
    public void start() {
        started = true;
        // Baidu's LocationClient locates the device by GPS or network; this stub never does.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started || listener == null) {
                return;
            }
            SharedPreferences s = settings(context);
            String city = s.getString("city", null);
            if (city == null) {
                listener.onReceiveLocation(new BDLocation(BDLocation.TYPE_NONE, 0, 0, null));
            } else {
                listener.onReceiveLocation(new BDLocation(BDLocation.TYPE_GPS,
                        Double.parseDouble(s.getString("latitude", "0")),
                        Double.parseDouble(s.getString("longitude", "0")), city));
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }
}
