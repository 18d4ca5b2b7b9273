/*
 * Wraps the AppsFlyer calls: the device's AppsFlyer id, read with the application context, the
 * channel name from Constants, and event logging.
 */
package com.valletro.aphrodite.common;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.valletro.aphrodite.common.utils.AppContextProvider;

import java.util.Map;

public class AppsFlyerManager {

    public static String getAppsFlyerId() {
        String id = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextProvider.getContext());
        // A missing id becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    public static String getChannelName() {
        return Constants.getChannelName();
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> params) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, params);
    }
}
