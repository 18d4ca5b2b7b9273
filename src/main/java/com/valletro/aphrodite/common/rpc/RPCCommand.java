package com.valletro.aphrodite.common.rpc;

public class RPCCommand {

    public static class Login {
        public static final String PERMISSION_LOGIN = "aphrodite.account.permissionlogin";
    }
}
