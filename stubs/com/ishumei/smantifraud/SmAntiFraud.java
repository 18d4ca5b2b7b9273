/*
 * Stand-in for the Shumei anti-fraud SDK (not served): the device id it gives, kept per install.
 */
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import com.valletro.aphrodite.common.utils.AppContextProvider;

import java.util.UUID;

public final class SmAntiFraud {

    private SmAntiFraud() {
    }

    public static String getDeviceId() {
        SharedPreferences prefs = AppContextProvider.getContext().getSharedPreferences("shumei", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            // The id is a random UUID, not the SDK's device-fingerprint id.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
