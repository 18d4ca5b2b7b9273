package com.valletro.aphrodite.im;

import com.aphrodite.model.pb.Notice;
import com.google.protobuf.InvalidProtocolBufferException;
import com.mi.milink.sdk.aidl.PacketData;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.data.manager.UserManager;
import com.valletro.aphrodite.common.rpc.RPCCommand;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;
import com.valletro.aphrodite.common.utils.LogInfo;
import com.xiaomi.gamecenter.sdk.MiLinkManager;
import com.xiaomi.gamecenter.sdk.UnreadCountManager;

import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's messages: asks the server for the unread count when created and follows
 * the server's unread pushes, handing each count to UnreadCountManager.
 */
public class MessageCentral {

    private static MessageCentral instance;

    public static synchronized MessageCentral getInstance() {
        if (instance == null) {
            instance = new MessageCentral();
        }
        return instance;
    }

    private MessageCentral() {
        MiLinkManager.getInstance().registerPush(PushType.UNREAD, this::onUnreadPush);
        NetObservable.create(Notice.GetUnreadReq.newBuilder().setUid(UserManager.getInstance().getCurrentUserId()).build(),
                RPCCommand.Home.UNREAD_COUNT, Notice.GetUnreadRsp.PARSER)
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> UnreadCountManager.getInstance().setUnreadCount(rsp.getCount()),
                        e -> LogInfo.log("unread count failed: " + e.getMessage()));
    }

    /** A push without a count leaves the count unknown (null). */
    private void onUnreadPush(PacketData packet) {
        try {
            Notice.UnreadPush push = Notice.UnreadPush.parseFrom(packet.getData());
            UnreadCountManager.getInstance().setUnreadCount(push.hasCount() ? push.getCount() : null);
        } catch (InvalidProtocolBufferException e) {
            LogInfo.log("bad unread push: " + e.getMessage());
        }
    }

    /** Forgets the session's messages; the next getInstance starts over for the next user. */
    public void clear() {
        UnreadCountManager.getInstance().setUnreadCount(0);
        synchronized (MessageCentral.class) {
            instance = null;
        }
    }
}
