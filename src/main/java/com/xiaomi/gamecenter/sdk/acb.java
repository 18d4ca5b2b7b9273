package com.xiaomi.gamecenter.sdk;

import android.app.Application;

import com.netease.nis.quicklogin.QuickLogin;

/** Holds the quick-login instance and the app it was set up with. */
public final class acb {

    private static final acb INSTANCE = new acb();

    public QuickLogin a;

    public Application b;

    private acb() {
    }

    public static acb a() {
        return INSTANCE;
    }
}
