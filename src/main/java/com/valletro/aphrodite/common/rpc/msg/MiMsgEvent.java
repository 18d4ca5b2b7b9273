package com.valletro.aphrodite.common.rpc.msg;

/** Posted on EventBus when the message link changes; reconnected after it came back. */
public class MiMsgEvent {

    public final boolean reconnected;

    public MiMsgEvent(boolean reconnected) {
        this.reconnected = reconnected;
    }
}
