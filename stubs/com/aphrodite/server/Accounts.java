/*
 * Part of the server stand-in (see StandInServer): the users it knows and their sessions.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.account.Account;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Accounts {

    public static final class UserRecord {
        public final long uid;
        public String nickname;
        public String avatar = "";
        public boolean online = true;

        UserRecord(long uid, String nickname) {
            this.uid = uid;
            this.nickname = nickname;
        }
    }

    private final Map<Long, UserRecord> users = new LinkedHashMap<>();

    Accounts(StandInServer server) {
        server.register("aphrodite.account.servicelogout", this::logout);
    }

    public synchronized UserRecord addUser(long uid, String nickname) {
        UserRecord user = new UserRecord(uid, nickname);
        users.put(uid, user);
        return user;
    }

    public synchronized UserRecord user(long uid) {
        return users.get(uid);
    }

    private synchronized Account.ServiceLogoutRsp logout(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        Account.ServiceLogoutReq req = Account.ServiceLogoutReq.parseFrom(data);
        UserRecord user = users.get(req.getUid());
        if (user == null) {
            return Account.ServiceLogoutRsp.newBuilder().setRetCode(1).setMsg("no such user").build();
        }
        user.online = false;
        return Account.ServiceLogoutRsp.newBuilder().setRetCode(0).build();
    }
}
