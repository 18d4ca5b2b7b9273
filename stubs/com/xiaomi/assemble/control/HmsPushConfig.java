/*
 * Stand-in for the Huawei push bridge of MiPush (not served). The real one wires the activity to
 * the HMS push service, which this host does not have, so there is nothing to configure.
 */
package com.xiaomi.assemble.control;

import android.app.Activity;

public final class HmsPushConfig {

    private HmsPushConfig() {
    }

    public static void configActivity(Activity activity) {
    }
}
