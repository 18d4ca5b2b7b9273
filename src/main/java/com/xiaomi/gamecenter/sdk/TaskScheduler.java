/*
 * Uses a shared Handler on the main Looper. post queues the task behind the messages already
 * waiting and returns at once, even when called on the main thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread after the current one. */
public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
