package com.valletro.aphrodite.common.rpc;

public class RPCCommand {

    public static class Login {
        public static final String PERMISSION_LOGIN = "aphrodite.account.permissionlogin";
    }

    public static class UserProfile {
        public static final String BUSINESS_INFO = "aphrodite.account.businessinfo";
        public static final String CHARACTER_LABELS = "aphrodite.account.characterlabels";
        public static final String USER_ROOM = "aphrodite.room.userroom";
        public static final String PERSONAL_TRACKS = "aphrodite.feed.personaltracks";
        public static final String DELETE_TRACK = "aphrodite.feed.deletetrack";
    }

    public static class TrackComment {
        public static final String GET_COMMENTS = "aphrodite.voicetrack.getcomments";
        public static final String ADD_COMMENT = "aphrodite.voicetrack.addcomment";
        public static final String DELETE_COMMENT = "aphrodite.voicetrack.delcomment";
    }

    public static class Relation {
        public static final String VISITOR_LIST = "aphrodite.relation.visitorlist";
    }

    public static class Home {
        public static final String REPORT_LOCATION = "aphrodite.appuser.reportlocation";
        public static final String UPLOAD_LOG = "aphrodite.appuser.uploadlog";
        public static final String GET_USER_SKILLS = "aphrodite.skill.getuserskills";
        public static final String CHECK_UPDATE = "aphrodite.upgrade.checkupdate";
        public static final String UNREAD_COUNT = "aphrodite.im.unreadcount";
    }
}
