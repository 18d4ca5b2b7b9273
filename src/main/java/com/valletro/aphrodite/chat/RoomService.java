/*
 * A started service that stays alive until a stop intent arrives; that intent drops its foreground
 * state and stops it.
 */
package com.valletro.aphrodite.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps a joined room running in the foreground; ACTION_STOP_FOREGROUND_SERVICE ends it. */
public class RoomService extends Service {

    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent, which is treated as a plain start
        // rather than a stop.
        if (intent != null && ACTION_STOP_FOREGROUND_SERVICE.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
