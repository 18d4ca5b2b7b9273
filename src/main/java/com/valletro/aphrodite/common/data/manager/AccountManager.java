/*
 * Reads the signed-in account from the login SDK on each call, using the application context.
 * Nothing is cached here, and clean signs out through the SDK.
 */
package com.valletro.aphrodite.common.data.manager;

import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.xiaomi.loginsdk.basicsdk.MiSDK;

/**
 * The signed-in account, as the login SDK left it after sign-in.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** -1 when nobody is signed in. */
    public long getUserId() {
        return MiSDK.getUid(AppContextProvider.getContext());
    }

    public String getNickname() {
        return MiSDK.getNickname(AppContextProvider.getContext());
    }

    public void clean() {
        MiSDK.signOut(AppContextProvider.getContext());
    }
}
