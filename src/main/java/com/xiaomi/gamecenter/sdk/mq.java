package com.xiaomi.gamecenter.sdk;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** The app's calls into ARouter. */
public final class mq {

    private mq() {
    }

    public static ARouter a() {
        return ARouter.getInstance();
    }

    public static Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void a(Application application) {
        ARouter.init(application);
    }

    public static void b() {
        ARouter.openDebug();
    }

    public static void d() {
        ARouter.openLog();
    }
}
