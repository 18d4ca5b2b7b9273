/*
 * A singleton LiveData holding the unread total. setUnreadCount can be called from any thread: it
 * moves to the main thread before setValue, so observers are always notified there. null is
 * accepted and reaches observers as null.
 */
package com.xiaomi.gamecenter.sdk;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valletro.aphrodite.common.AppExecutors;

/** The count of unread messages; null when a report gave none. */
public class UnreadCountManager {

    private static final UnreadCountManager INSTANCE = new UnreadCountManager();

    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    public static UnreadCountManager getInstance() {
        return INSTANCE;
    }

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer count) {
        AppExecutors.runOnMainThread(() -> unreadCount.setValue(count));
    }
}
