/*
 * Part of the server stand-in (see StandInServer): per-user app state — teenager mode, the last
 * reported position and the logs the app uploaded.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.AppUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppUsers {

    public static final class Position {
        public final double latitude;
        public final double longitude;
        public final String city;

        Position(double latitude, double longitude, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
        }
    }

    private final StandInServer server;
    private final Set<Long> teenageMode = new HashSet<>();
    private final Map<Long, Position> positions = new HashMap<>();
    private final Map<Long, List<String>> logs = new HashMap<>();

    AppUsers(StandInServer server) {
        this.server = server;
        server.register("aphrodite.appuser.getteenagemode", this::getTeenageMode);
        server.register("aphrodite.appuser.reportlocation", this::reportLocation);
        server.register("aphrodite.appuser.uploadlog", this::uploadLog);
    }

    public synchronized void setTeenageMode(long uid, boolean enable) {
        if (enable) {
            teenageMode.add(uid);
        } else {
            teenageMode.remove(uid);
        }
    }

    public synchronized Position position(long uid) {
        return positions.get(uid);
    }

    public synchronized List<String> logs(long uid) {
        return new ArrayList<>(logs.getOrDefault(uid, new ArrayList<>()));
    }

    private synchronized AppUser.GetTeenageModeRsp getTeenageMode(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        long uid = AppUser.GetTeenageModeReq.parseFrom(data).getUid();
        if (server.accounts.user(uid) == null) {
            return AppUser.GetTeenageModeRsp.newBuilder().setRetCode(1).build();
        }
        return AppUser.GetTeenageModeRsp.newBuilder().setRetCode(0).setEnable(teenageMode.contains(uid)).build();
    }

    private synchronized AppUser.ReportLocationRsp reportLocation(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        AppUser.ReportLocationReq req = AppUser.ReportLocationReq.parseFrom(data);
        int code = 0;
        if (server.accounts.user(req.getUid()) == null) {
            code = 1;
        } else if (Math.abs(req.getLatitude()) > 90 || Math.abs(req.getLongitude()) > 180) {
            code = 2;
        } else {
            positions.put(req.getUid(), new Position(req.getLatitude(), req.getLongitude(), req.getCity()));
        }
        return AppUser.ReportLocationRsp.newBuilder().setRetCode(code).build();
    }

    private synchronized AppUser.UploadLogRsp uploadLog(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        AppUser.UploadLogReq req = AppUser.UploadLogReq.parseFrom(data);
        if (server.accounts.user(req.getUid()) == null) {
            return AppUser.UploadLogRsp.newBuilder().setRetCode(1).build();
        }
        logs.computeIfAbsent(req.getUid(), k -> new ArrayList<>()).add(req.getContent());
        return AppUser.UploadLogRsp.newBuilder().setRetCode(0).build();
    }
}
