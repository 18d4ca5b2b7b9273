package com.valletro.aphrodite.common.data.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.valletro.aphrodite.common.utils.AppContextProvider;

public class PreferencesManager {

    private static final String NAME = "aphrodite_prefs";

    private static volatile PreferencesManager instance;

    public static PreferencesManager getInstance() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getClickUpdateVersionCode() {
        return prefs().getInt("click_update_version_code", 0);
    }

    public void setClickUpdateVersionCode(int versionCode) {
        prefs().edit().putInt("click_update_version_code", versionCode).apply();
    }

    public int getUpdateVersionCode() {
        return prefs().getInt("update_version_code", 0);
    }

    public void setUpdateVersionCode(int versionCode) {
        prefs().edit().putInt("update_version_code", versionCode).apply();
    }

    public long getLastUpdateTime() {
        return prefs().getLong("last_update_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs().edit().putLong("last_update_time", time).apply();
    }

    public long getLastCheckLocationPermission() {
        return prefs().getLong("last_check_location_permission", 0L);
    }

    public void setLastCheckLocationPermission(long time) {
        prefs().edit().putLong("last_check_location_permission", time).apply();
    }

    public long getLastTeenagerTime() {
        return prefs().getLong("last_teenager_time", 0L);
    }

    public void setLastTeenagerTime(long time) {
        prefs().edit().putLong("last_teenager_time", time).apply();
    }

    public void clear(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
