/*
 * Shows short toasts with the application context from any thread. Calls made off the main thread
 * are reposted there, and null or empty text shows nothing.
 */
package com.valletro.aphrodite.common.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.valletro.aphrodite.common.utils.AppContextProvider;

public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextProvider.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The reposted call re-enters show on the main thread and takes the first branch.
            MAIN.post(() -> show(msg));
        }
    }

    public static void show(int resId) {
        show(AppContextProvider.getContext().getString(resId));
    }
}
