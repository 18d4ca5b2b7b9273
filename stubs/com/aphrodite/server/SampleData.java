/*
 * Sample data for the server stand-in and the sign-in stand-in, used by the start example: a
 * signed-in account and what the screens show for it.
 */
package com.aphrodite.server;

import android.content.Context;

import com.xiaomi.loginsdk.basicsdk.MiSDK;

public final class SampleData {

    public static final long UID = 100001L;

    private SampleData() {
    }

    public static void load(Context context) {
        StandInServer server = StandInServer.get();
        server.accounts.addUser(UID, "Aphrodite");
        MiSDK.signIn(context, UID, "Aphrodite");
        for (int i = 0; i < 3; i++) {
            server.inbox.sendMessage(UID);
        }
    }
}
