/*
 * Reacts to any push it is registered for by calling the subclass's reportLogToServer, ignoring
 * the packet's contents.
 */
package com.valletro.aphrodite.ui.push;

import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.MiLinkManager;

/** The server's request for the app's logs. */
public abstract class LogReportPush implements MiLinkManager.PushListener {

    @Override
    public void onPush(PacketData packet) {
        reportLogToServer();
    }

    public abstract void reportLogToServer();
}
