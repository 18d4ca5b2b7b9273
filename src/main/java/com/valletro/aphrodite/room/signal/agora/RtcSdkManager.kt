/*
 * Keeps the application context for room voice code; only init assigns it, and reads before init
 * see null.
 */
package com.valletro.aphrodite.room.signal.agora

import android.content.Context

import com.valletro.aphrodite.common.utils.AppContextProvider

/** The voice engine behind rooms. No engine ships with this build; init keeps the app context it would start with. */
object RtcSdkManager {

    var context: Context? = null
        private set

    fun init() {
        // Later calls keep the first value.
        if (context == null) {
            context = AppContextProvider.getContext()
        }
    }
}
