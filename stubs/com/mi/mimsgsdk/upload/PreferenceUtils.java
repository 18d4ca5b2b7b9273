/*
 * Stand-in for the MiMsg SDK's preference helper (not served): strings in SharedPreferences.
 */
package com.mi.mimsgsdk.upload;

import android.content.Context;

public final class PreferenceUtils {

    private static final String NAME = "mimsg_prefs";

    private PreferenceUtils() {
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
