/*
 * Clears AccountManager and then UserManager in one call, so sign-out code has a single place that
 * wipes both.
 */
package com.xiaomi.gamecenter.sdk;

import com.valletro.aphrodite.common.data.manager.AccountManager;
import com.valletro.aphrodite.common.data.manager.UserManager;

/** Forgets the signed-in account and user once a session ends. */
public class LoginStateCleaner {

    public static void clear() {
        AccountManager.getInstance().clean();
        UserManager.getInstance().clean();
    }
}
