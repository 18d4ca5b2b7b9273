package com.valletro.aphrodite.common.rpc;

public class RPCCommand {

    public static class Login {
        public static final String PERMISSION_LOGIN = "aphrodite.account.permissionlogin";
    }

    public static class TrackComment {
        public static final String GET_COMMENTS = "aphrodite.voicetrack.getcomments";
        public static final String ADD_COMMENT = "aphrodite.voicetrack.addcomment";
        public static final String DELETE_COMMENT = "aphrodite.voicetrack.delcomment";
    }
}
