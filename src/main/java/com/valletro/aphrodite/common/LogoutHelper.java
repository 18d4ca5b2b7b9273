/*
 * Clears the login state, logs out of MiLink and resets global state, and only then posts a
 * LogoutEvent, so its subscribers run after those three calls have returned.
 */
package com.valletro.aphrodite.common;

import com.valletro.aphrodite.ui.account.LogoutEvent;
import com.xiaomi.gamecenter.sdk.GlobalStateManager;
import com.xiaomi.gamecenter.sdk.LoginStateCleaner;
import com.xiaomi.gamecenter.sdk.MiLinkManager;

import org.greenrobot.eventbus.EventBus;

/** Ends the local session: drops the account and the link, then tells the screens. */
public class LogoutHelper {

    public static void logout() {
        LoginStateCleaner.clear();
        MiLinkManager.getInstance().logout();
        GlobalStateManager.getInstance().reset();
        EventBus.getDefault().post(new LogoutEvent());
    }
}
