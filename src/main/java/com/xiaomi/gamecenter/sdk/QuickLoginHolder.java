/*
 * A singleton with two public fields that other code assigns and reads back. Nothing here creates
 * or checks them, so both stay null until they are set.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Application;

import com.netease.nis.quicklogin.QuickLogin;

/** Holds the quick-login instance and the app it was set up with. */
public final class QuickLoginHolder {

    private static final QuickLoginHolder INSTANCE = new QuickLoginHolder();

    public QuickLogin quickLogin;

    public Application application;

    private QuickLoginHolder() {
    }

    public static QuickLoginHolder getInstance() {
        return INSTANCE;
    }
}
