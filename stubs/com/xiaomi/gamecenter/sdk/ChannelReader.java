/*
 * Stand-in for the APK channel reader (not served). The real one reads the channel written into the
 * signed package; here it is the package's "channel" meta-data, null when the package carries none.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelReader {

    private ChannelReader() {
    }

    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
