/*
 * In-process stand-in for the app's server (the real one is not available). It keeps its data in
 * memory, answers each command the app sends over MiLink by parsing the request and computing the
 * response from that data, and pushes packets to the connected clients. Tests and the start
 * example fill its data through the domain objects below.
 */
package com.aphrodite.server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.client.MiLinkClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    public static final int CODE_UNKNOWN_COMMAND = 404;
    public static final int CODE_BAD_REQUEST = 400;
    private static final long ANY_USER = Long.MIN_VALUE;

    public interface Handler {
        MessageLite handle(byte[] request) throws InvalidProtocolBufferException;
    }

    private static StandInServer instance;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<MiLinkClient> clients = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    public final Accounts accounts = new Accounts(this);
    public final Profiles profiles = new Profiles(this);
    public final TrackComments trackComments = new TrackComments(this);
    public final Relations relations = new Relations(this);
    public final AppUsers appUsers = new AppUsers(this);
    public final Bans bans = new Bans(this);
    public final Skills skills = new Skills(this);
    public final Upgrades upgrades = new Upgrades(this);
    public final Inbox inbox = new Inbox(this);

    public static synchronized StandInServer get() {
        if (instance == null) {
            instance = new StandInServer();
        }
        return instance;
    }

    /** Drops all data and handlers' state; connected clients stay connected. */
    public static synchronized void reset() {
        List<MiLinkClient> connected = instance == null ? new ArrayList<>() : instance.clients;
        instance = new StandInServer();
        instance.clients.addAll(connected);
    }

    void register(String command, Handler handler) {
        handlers.put(command, handler);
    }

    public synchronized PacketData dispatch(PacketData request) {
        received.add(request.getCommand());
        PacketData response = new PacketData();
        response.setCommand(request.getCommand());
        Handler handler = handlers.get(request.getCommand());
        if (handler == null) {
            response.setMnsCode(CODE_UNKNOWN_COMMAND);
            return response;
        }
        try {
            byte[] data = request.getData() == null ? new byte[0] : request.getData();
            response.setData(handler.handle(data).toByteArray());
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            response.setMnsCode(CODE_BAD_REQUEST);
        }
        return response;
    }

    /** Commands received so far, oldest first. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized void connect(MiLinkClient client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    public synchronized void disconnect(MiLinkClient client) {
        clients.remove(client);
    }

    public void push(String command, MessageLite message) {
        pushTo(ANY_USER, command, message);
    }

    /** Pushes to the clients whose signed-in user is uid only; ANY_USER reaches every client. */
    void pushTo(long uid, String command, MessageLite message) {
        List<MiLinkClient> targets;
        synchronized (this) {
            targets = new ArrayList<>(clients);
        }
        for (MiLinkClient client : targets) {
            if (uid == ANY_USER || client.getUid() == uid) {
                client.receivePush(new PacketData(command, message == null ? new byte[0] : message.toByteArray()));
            }
        }
    }
}
