package com.valletro.aphrodite.order;

import com.aphrodite.model.pb.Notice;
import com.google.protobuf.InvalidProtocolBufferException;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;
import com.valletro.aphrodite.common.utils.LogInfo;
import com.xiaomi.gamecenter.sdk.MiLinkManager;

/** Follows the server's order pushes and hands each change to OrderChangeHelper. */
public class OrderManager {

    private static final OrderManager INSTANCE = new OrderManager();

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        MiLinkManager.getInstance().registerPush(PushType.ORDER_CHANGE, packet -> {
            try {
                OrderChangeHelper.getInstance().onOrderChange(
                        Notice.OrderChangePush.parseFrom(packet.getData()).getHasNewOrder());
            } catch (InvalidProtocolBufferException e) {
                LogInfo.log("bad order push: " + e.getMessage());
            }
        });
    }
}
