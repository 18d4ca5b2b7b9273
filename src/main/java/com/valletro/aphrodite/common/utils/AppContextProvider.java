package com.valletro.aphrodite.common.utils;

import android.app.Application;
import android.content.Context;

public class AppContextProvider {

    public static final int APP_ID = 10001;

    private static Application application;

    public static void init(Application app) {
        application = app;
        ConfigUtil.appContext = app;
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static int getAppId() {
        return APP_ID;
    }
}
