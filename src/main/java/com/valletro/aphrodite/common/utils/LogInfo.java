package com.valletro.aphrodite.common.utils;

import timber.log.Timber;

public class LogInfo {

    private static final String TAG = "Aphrodite";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }
}
