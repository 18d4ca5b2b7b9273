package com.valletro.aphrodite.common.rpc;

public class RPCCommand {

    public static class Login {
        public static final String PERMISSION_LOGIN = "aphrodite.account.permissionlogin";
    }

    public static class Home {
        public static final String REPORT_LOCATION = "aphrodite.appuser.reportlocation";
        public static final String UPLOAD_LOG = "aphrodite.appuser.uploadlog";
        public static final String GET_USER_SKILLS = "aphrodite.skill.getuserskills";
        public static final String CHECK_UPDATE = "aphrodite.upgrade.checkupdate";
        public static final String UNREAD_COUNT = "aphrodite.im.unreadcount";
    }
}
