/*
 * Part of the server stand-in (see StandInServer): each user's unread messages and new orders,
 * pushed to that user's app whenever they change.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.Notice;

import java.util.HashMap;
import java.util.Map;

public final class Inbox {

    private final StandInServer server;
    private final Map<Long, Integer> unread = new HashMap<>();
    private final Map<Long, Integer> newOrders = new HashMap<>();

    Inbox(StandInServer server) {
        this.server = server;
        server.register("aphrodite.im.unreadcount", this::getUnread);
    }

    public void sendMessage(long toUid) {
        int count;
        synchronized (this) {
            count = unread.merge(toUid, 1, Integer::sum);
        }
        server.pushTo(toUid, "aphrodite.push.unread", Notice.UnreadPush.newBuilder().setCount(count).build());
    }

    public void readMessages(long uid) {
        synchronized (this) {
            unread.remove(uid);
        }
        server.pushTo(uid, "aphrodite.push.unread", Notice.UnreadPush.newBuilder().setCount(0).build());
    }

    public void placeOrder(long providerUid) {
        synchronized (this) {
            newOrders.merge(providerUid, 1, Integer::sum);
        }
        server.pushTo(providerUid, "aphrodite.push.orderchange", Notice.OrderChangePush.newBuilder().setHasNewOrder(true).build());
    }

    /** The provider took a new order; nothing is pushed when none was waiting. */
    public void takeOrder(long providerUid) {
        synchronized (this) {
            Integer waiting = newOrders.get(providerUid);
            if (waiting == null) {
                return;
            }
            if (waiting == 1) {
                newOrders.remove(providerUid);
            } else {
                newOrders.put(providerUid, waiting - 1);
            }
        }
        server.pushTo(providerUid, "aphrodite.push.orderchange", Notice.OrderChangePush.newBuilder().setHasNewOrder(false).build());
    }

    private synchronized Notice.GetUnreadRsp getUnread(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        long uid = Notice.GetUnreadReq.parseFrom(data).getUid();
        return Notice.GetUnreadRsp.newBuilder().setRetCode(0).setCount(unread.getOrDefault(uid, 0)).build();
    }
}
