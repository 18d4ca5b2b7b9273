/*
 * Stand-in for the MiLink SDK's client (not served). It hands each packet to the in-process
 * stand-in of the app's server (com.aphrodite.server.StandInServer) and passes the server's pushes
 * to the listener the app registered.
 */
package com.mi.milink.sdk.client;

import com.aphrodite.server.StandInServer;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.session.common.ResponseListener;
import com.xiaomi.loginsdk.basicsdk.MiSDK;

public class MiLinkClient {

    public interface PushListener {
        void onPush(PacketData packet);
    }

    private PushListener pushListener;

    public MiLinkClient() {
        StandInServer.get().connect(this);
    }

    public void setPushListener(PushListener listener) {
        this.pushListener = listener;
    }

    public void sendAsync(PacketData packet, ResponseListener listener) {
        PacketData response;
        try {
            // The answer comes synchronously on the calling thread before sendAsync returns,
            // unlike the SDK, which sends over its network session and calls back later.
            response = StandInServer.get().dispatch(packet);
        } catch (Exception e) {
            if (listener != null) {
                listener.onDataSendFailed(-1, e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onDataSendSuccess(response.getMnsCode(), response);
        }
    }

    /** The user signed in on this device through the sign-in stand-in, -1 for none. */
    public long getUid() {
        return MiSDK.getUid();
    }

    /** Called by the server stand-in for each packet it pushes. */
    public void receivePush(PacketData packet) {
        if (pushListener != null) {
            pushListener.onPush(packet);
        }
    }

    public void logoff() {
        StandInServer.get().disconnect(this);
        pushListener = null;
    }
}
