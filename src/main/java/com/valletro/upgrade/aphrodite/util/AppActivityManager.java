/*
 * One shared instance, registered as the Application's lifecycle callback, keeps every activity
 * from its creation until it is destroyed and counts the ones that are started. When that count
 * falls from 1 to 0 in onActivityStopped, the app is marked as in the background and every
 * listener's onBack is called. The first start after that calls onFront. Listeners are kept one
 * per ForBackType, so registering again for a type replaces the earlier listener.
 */
package com.valletro.upgrade.aphrodite.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The app's open activities (register from the Application), and listeners told when the app
 * goes to the background (no activity started) and when it comes back from there.
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    public enum ForBackType {
        MAIN_ACTIVITY
    }

    public interface AppForBackListener {
        void onBack();

        void onFront();
    }

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    public boolean mainActivityAlive;
    public final Map<ForBackType, AppForBackListener> forBackListeners = new EnumMap<>(ForBackType.class);
    private final List<Activity> activities = new ArrayList<>();
    /**
     * The number of activities between onStart and onStop. Zero means none is visible.
     */
    private int startedCount;
    /**
     * Guards onFront, so the very first activity start of the app does not count as a return from
     * the background.
     */
    private boolean inBackground;

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        // Clears the tracking state before callbacks begin, so counting starts from nothing.
        activities.clear();
        startedCount = 0;
        inBackground = false;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerForBackListener(ForBackType type, AppForBackListener listener) {
        forBackListeners.put(type, listener);
    }

    public void finishAllActivities() {
        // Iterates over a copy, because a finish can lead to onActivityDestroyed removing entries
        // from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so the check sees the old count and only the start that takes it from 0
        // to 1 can fire. Example: the count is 0 and inBackground is true after every activity
        // stopped, so onFront runs and the count becomes 1.
        if (startedCount++ == 0 && inBackground) {
            inBackground = false;
            // Iterates over a copy, so a listener that registers another one while it is being
            // called does not break the loop.
            for (AppForBackListener listener : new ArrayList<>(forBackListeners.values())) {
                listener.onFront();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so the stop that takes the count from 1 to 0 fires onBack. When moving
        // between two activities, the new one starts before the old one stops, so the count stays
        // above zero.
        if (--startedCount == 0) {
            inBackground = true;
            for (AppForBackListener listener : new ArrayList<>(forBackListeners.values())) {
                listener.onBack();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
