package com.valletro.aphrodite.common.rpc.milink.push;

/**
 * Packets the server pushes, by command.
 */
public enum PushType {
    LOG_REPORT("aphrodite.push.logreport"),
    ORDER_CHANGE("aphrodite.push.orderchange"),
    UNREAD("aphrodite.push.unread"),
    KICK_OUT("aphrodite.push.kickout"),
    TOKEN_EXPIRED("aphrodite.push.tokenexpired");

    public final String command;

    PushType(String command) {
        this.command = command;
    }

    public static PushType fromCommand(String command) {
        for (PushType type : values()) {
            if (type.command.equals(command)) {
                return type;
            }
        }
        return null;
    }
}
