package com.valletro.aphrodite.gift;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches gift animations before a room needs them. No room in this build lists gifts, so each
 * run finds nothing to fetch and stops.
 */
public class GiftsPreDownloadService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, GiftsPreDownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
