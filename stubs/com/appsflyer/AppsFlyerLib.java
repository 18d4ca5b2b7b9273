/*
 * Stand-in for the AppsFlyer attribution SDK (an ad service, not rebuilt): a per-install id and a
 * log of the events it was given.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String id = prefs.getString("uid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uid", id).apply();
        }
        return id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        // Only writes the event to the Android log, where the AppsFlyer SDK sends it to
        // AppsFlyer's servers.
        Log.i("AppsFlyer", eventName + (values == null ? "" : values.toString()));
    }
}
