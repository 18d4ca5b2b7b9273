/*
 * init reads the stored account id. Any value other than -1 publishes true to GlobalStateManager's
 * fast-login state. With -1 nothing is published, and the state keeps whatever it held before.
 */
package com.xiaomi.gamecenter.sdk

import com.valletro.aphrodite.common.data.manager.AccountManager

/**
 * Start-up work of the home screen: an account kept from an earlier sign-in signs in again without
 * the login screen, which counts as a fast login.
 */
object HomeInitializer {

    fun init() {
        if (AccountManager.getInstance().userId != -1L) {
            GlobalStateManager.getInstance().setFastLoginState(true)
        }
    }
}
