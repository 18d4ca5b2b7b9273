/*
 * Stand-in for the MiPush SDK client (not served): the alias pushes are addressed to, kept in
 * SharedPreferences, and the app's notifications it clears.
 */
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
        // The alias is stored only locally and category is ignored, whereas MiPush registers the
        // alias with its push servers.
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}
