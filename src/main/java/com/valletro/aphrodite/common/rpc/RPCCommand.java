package com.valletro.aphrodite.common.rpc;

public class RPCCommand {

    public static class Login {
        public static final String PERMISSION_LOGIN = "aphrodite.account.permissionlogin";
    }

    public static class Relation {
        public static final String VISITOR_LIST = "aphrodite.relation.visitorlist";
    }
}
