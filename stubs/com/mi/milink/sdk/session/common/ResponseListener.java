/*
 * Stand-in for the MiLink SDK's response callback (not served).
 */
package com.mi.milink.sdk.session.common;

import com.mi.milink.sdk.aidl.PacketData;

public interface ResponseListener {
    void onDataSendSuccess(int code, PacketData packetData);

    void onDataSendFailed(int code, String message);
}
