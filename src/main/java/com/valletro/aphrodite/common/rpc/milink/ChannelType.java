package com.valletro.aphrodite.common.rpc.milink;

/** The server environment the app talks to. */
public enum ChannelType {
    DEV,
    TEST,
    ONLINE
}
