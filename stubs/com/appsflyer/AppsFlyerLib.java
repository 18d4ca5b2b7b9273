/*
 * Stand-in for the AppsFlyer attribution SDK (an ad service, not rebuilt): a per-install id and a
 * log of the events it was given.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<String> loggedEvents = new ArrayList<>();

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

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> values) {
        loggedEvents.add(eventName + (values == null ? "" : new HashMap<>(values).toString()));
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }
}
