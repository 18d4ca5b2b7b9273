/*
 * Part of the server stand-in (see StandInServer): ban records and the login permission check,
 * which matches them against the uid, the device ids and the address the link comes from.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.account.Account;

import java.util.ArrayList;
import java.util.List;

public final class Bans {

    private static final class Record {
        final Account.BanType type;
        final String key;
        final String reason;
        final String why;

        Record(Account.BanType type, String key, String reason, String why) {
            this.type = type;
            this.key = key;
            this.reason = reason;
            this.why = why;
        }
    }

    private final List<Record> records = new ArrayList<>();

    /** The address the server sees the app's link come from. */
    public volatile String clientAddress = "";

    Bans(StandInServer server) {
        server.register("aphrodite.account.permissionlogin", this::permissionLogin);
    }

    /** key: the uid (Account, Black), an IMEI md5 or OAID (Device), a Shumei device id, an address (IP). */
    public synchronized void ban(Account.BanType type, String key, String reason, String why) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("a ban needs a key");
        }
        records.add(new Record(type, key, reason, why == null ? "" : why));
    }

    public synchronized void clear() {
        records.clear();
    }

    private synchronized Account.PermissionLoginRsp permissionLogin(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        Account.PermissionLoginReq req = Account.PermissionLoginReq.parseFrom(data);
        Account.PermissionLoginRsp.Builder rsp = Account.PermissionLoginRsp.newBuilder().setBanUid(req.getUid());
        for (Record r : records) {
            if (matches(r, req)) {
                if (rsp.getBansCount() == 0) {
                    rsp.setReason(r.reason).setWhy(r.why);
                }
                rsp.addBans(Account.Ban.newBuilder().setType(r.type).setKey(r.key));
            }
        }
        return rsp.setRetCode(rsp.getBansCount() == 0 ? 0 : 1).build();
    }

    private boolean matches(Record r, Account.PermissionLoginReq req) {
        switch (r.type) {
            case Account:
            case Black:
                return r.key.equals(String.valueOf(req.getUid()));
            case Device:
                return r.key.equals(req.getImeiMd5()) || r.key.equals(req.getOaid());
            case Shumei:
                return r.key.equals(req.getDeviceId());
            default:
                return r.key.equals(clientAddress);
        }
    }
}
