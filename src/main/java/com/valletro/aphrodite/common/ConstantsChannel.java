/*
 * Tells whether Constants holds a channel name other than an empty one or the DEFAULT_CHANEL
 * marker.
 */
package com.valletro.aphrodite.common;

import android.text.TextUtils;

public class ConstantsChannel {

    /** True once initChannel has read a channel from the package. */
    public static boolean isChannelReady() {
        String name = Constants.getChannelName();
        return !TextUtils.isEmpty(name) && !"DEFAULT_CHANEL".equals(name);
    }
}
