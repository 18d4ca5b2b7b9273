/*
 * Stand-in for the Xiaomi login SDK (sign-in service, not served). init records its settings and
 * calls back; the account a finished sign-in leaves behind is kept in SharedPreferences, where the
 * app's AccountManager reads it. signIn and signOut stand for the SDK's login screen.
 */
package com.xiaomi.loginsdk.basicsdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class MiSDK {

    public interface InitCallback {
        void onInitSuccess();
    }

    private static final String PREFS = "mi_login_account";

    private static AppInfo appInfo;
    private static Context appContext;

    private MiSDK() {
    }

    public static void init(Context context, AppInfo info, InitCallback callback) {
        appInfo = info;
        appContext = context.getApplicationContext();
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static void signIn(Context context, long uid, String nickname) {
        prefs(context).edit().putLong("uid", uid).putString("nickname", nickname).apply();
    }

    public static void signOut(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** The uid of the signed-in account, -1 when nobody is signed in. */
    public static long getUid(Context context) {
        return prefs(context).getLong("uid", -1L);
    }

    /** The same, on the device's context given to init; -1 before init. */
    public static long getUid() {
        return appContext == null ? -1L : getUid(appContext);
    }

    public static String getNickname(Context context) {
        return prefs(context).getString("nickname", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
