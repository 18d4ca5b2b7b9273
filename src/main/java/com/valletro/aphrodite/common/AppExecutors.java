/*
 * Posts work to the main thread's queue; even a call made on the main thread runs later, never
 * inline.
 */
package com.valletro.aphrodite.common;

import android.os.Handler;
import android.os.Looper;

public class AppExecutors {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
