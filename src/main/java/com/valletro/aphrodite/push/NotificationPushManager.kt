/*
 * Hands push code one lazily built helper whose notificationManager property looks up the system
 * notification service afresh on each read.
 */
package com.valletro.aphrodite.push

import android.app.NotificationManager
import android.content.Context

import com.valletro.aphrodite.common.utils.AppContextProvider

/** Access to the system notifications the app posted. */
open class NotificationHelper {

    val notificationManager: NotificationManager?
        get() = AppContextProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
}

/** The app's notification helper for pushes. */
class NotificationPushManager private constructor() : NotificationHelper() {

    companion object {
        @JvmStatic
        val instance: NotificationPushManager by lazy { NotificationPushManager() }
    }
}
