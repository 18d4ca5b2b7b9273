package com.valletro.aphrodite.common.utils;

import android.content.Context;

public class ConfigUtil {

    public static Context appContext;
}
