/*
 * Keeps one User for the signed-in account and rebuilds it from AccountManager when the uid
 * changes.
 */
package com.valletro.aphrodite.common.data.manager;

import com.valletro.aphrodite.common.data.model.User;

public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private User currentUser;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized User getCurrentUser() {
        // The uid is read on every call. -1 drops the cached user, and a different uid, e.g. 9
        // against a cached 7, makes a new User(9, nickname).
        long uid = AccountManager.getInstance().getUserId();
        if (uid == -1) {
            currentUser = null;
        } else if (currentUser == null || currentUser.getId() != uid) {
            currentUser = new User(uid, AccountManager.getInstance().getNickname());
        }
        return currentUser;
    }

    public long getCurrentUserId() {
        User user = getCurrentUser();
        return user == null ? -1 : user.getId();
    }

    /**
     * Only clears the cache; the next getCurrentUser rebuilds it if the SDK still reports a uid.
     */
    public synchronized void clean() {
        currentUser = null;
    }
}
