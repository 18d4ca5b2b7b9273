/*
 * Stand-in for NetEase's one-tap QuickLogin SDK (sign-in service, not served): one instance that
 * keeps the business id and the prefetch timeout it is given.
 */
package com.netease.nis.quicklogin;

import android.content.Context;

public final class QuickLogin {

    private static final QuickLogin INSTANCE = new QuickLogin();

    private String businessId;
    private int prefetchNumberTimeout;

    private QuickLogin() {
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        INSTANCE.businessId = businessId;
        return INSTANCE;
    }

    public void setPrefetchNumberTimeout(int timeout) {
        prefetchNumberTimeout = timeout;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getPrefetchNumberTimeout() {
        return prefetchNumberTimeout;
    }
}
