/*
 * A MiLinkClient built on first use carries outgoing packets through send and delivers incoming
 * ones to onPush. onPush maps each packet's command to a PushType and records a kick-out. It then
 * calls the one listener registered for that type. Finally it posts the packet to PacketEventBus
 * under its command name, or under TOKEN_EXPIRED_EVENT when the token has expired. logout drops
 * the client, so the next send or registerPush builds a new one.
 */
package com.xiaomi.gamecenter.sdk;

import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.client.MiLinkClient;
import com.mi.milink.sdk.session.common.ResponseListener;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;
import com.valletro.aphrodite.common.utils.LogInfo;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's only link to its server: sends request packets and hands pushed packets to the handler
 * registered for their type and to PacketEventBus.
 */
public class MiLinkManager {

    public interface PushListener {
        void onPush(PacketData packet);
    }

    public static final String TOKEN_EXPIRED_EVENT = "aphrodite.local.token_expired";

    private static final MiLinkManager INSTANCE = new MiLinkManager();

    /**
     * One listener per PushType, so registering again for a type replaces the old listener.
     * Guarded by this object's lock.
     */
    private final Map<PushType, PushListener> pushListeners = new EnumMap<>(PushType.class);
    private MiLinkClient client;
    /**
     * volatile because onPush writes it and isKickedOut reads it, possibly on different threads.
     */
    private volatile boolean kickedOut;

    public static MiLinkManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads asking at the same time still create only one client and
     * one push hook.
     */
    private synchronized MiLinkClient client() {
        if (client == null) {
            client = new MiLinkClient();
            client.setPushListener(this::onPush);
        }
        return client;
    }

    public void send(PacketData packet, ResponseListener listener) {
        LogInfo.log("MiLinkManager", "send " + packet.getCommand());
        client().sendAsync(packet, listener);
    }

    public synchronized void registerPush(PushType type, PushListener listener) {
        // Builds the client if needed, so pushes can arrive as soon as a listener exists.
        client();
        pushListeners.put(type, listener);
    }

    public synchronized void unregisterPush(PushType type) {
        pushListeners.remove(type);
    }

    public boolean isKickedOut() {
        return kickedOut;
    }

    public synchronized void logout() {
        // Cleared on logout, so the next session does not start flagged as kicked out.
        kickedOut = false;
        if (client != null) {
            client.logoff();
            client = null;
        }
    }

    private void onPush(PacketData packet) {
        PushType type = PushType.fromCommand(packet.getCommand());
        if (type == PushType.KICK_OUT) {
            kickedOut = true;
        }
        PushListener listener;
        // Only the lookup holds the lock. The listener runs outside it, so a slow listener does
        // not hold up registration or logout on other threads.
        synchronized (this) {
            // A command with no PushType gives null. It skips the listener but still reaches
            // PacketEventBus.
            listener = type == null ? null : pushListeners.get(type);
        }
        if (listener != null) {
            listener.onPush(packet);
        }
        String event = type == PushType.TOKEN_EXPIRED ? TOKEN_EXPIRED_EVENT : packet.getCommand();
        PacketEventBus.Companion.getInstance().post(event, packet);
    }
}
