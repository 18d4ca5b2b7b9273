/*
 * Part of the server stand-in (see StandInServer): what a user's profile shows (business info,
 * character labels, the room the user is in) and the user's audio tracks.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.Account;
import com.aphrodite.model.pb.Profile;
import com.aphrodite.model.pb.Room;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Profiles {

    private static final int NO_SUCH_USER = 1;
    private static final int NO_SUCH_TRACK = 2;

    private final StandInServer server;
    private final Map<Long, Account.BusinessInfoRsp> businessInfo = new HashMap<>();
    private final Map<Long, Profile.CharacterLabelRsp.Builder> labels = new HashMap<>();
    private final Map<Long, Long> rooms = new HashMap<>();
    private final Map<Long, List<Profile.Track>> tracks = new HashMap<>();
    private long nextTrackId = 1;

    Profiles(StandInServer server) {
        this.server = server;
        server.register("aphrodite.account.businessinfo", this::businessInfo);
        server.register("aphrodite.account.characterlabels", this::labels);
        server.register("aphrodite.room.userroom", this::room);
        server.register("aphrodite.feed.personaltracks", this::tracks);
        server.register("aphrodite.feed.deletetrack", this::deleteTrack);
    }

    /** The user's level, avatar frame, liang number, certificate and nobility. */
    public synchronized void setBusinessInfo(long uid, Account.BusinessInfoRsp.Builder info) {
        businessInfo.put(uid, info.setRetCode(0).build());
    }

    public synchronized void addLabel(long uid, String name, boolean enabled, int textColor, boolean selected) {
        Profile.CharacterLabelRsp.Builder list = labels.computeIfAbsent(uid, k -> Profile.CharacterLabelRsp.newBuilder());
        if (selected) {
            list.setSelected(list.getLabelsCount());
        }
        list.addLabels(Profile.CharacterLabel.newBuilder().setName(name).setEnabled(enabled).setTextColor(textColor));
    }

    public synchronized void setRoom(long uid, long roomId) {
        rooms.put(uid, roomId);
    }

    public synchronized long addTrack(long uid, String title) {
        long id = nextTrackId++;
        tracks.computeIfAbsent(uid, k -> new ArrayList<>()).add(Profile.Track.newBuilder().setId(id).setTitle(title).build());
        return id;
    }

    public synchronized List<Profile.Track> tracks(long uid) {
        return new ArrayList<>(tracks.getOrDefault(uid, new ArrayList<>()));
    }

    private boolean unknown(long uid) {
        return server.accounts.user(uid) == null;
    }

    private synchronized Account.BusinessInfoRsp businessInfo(byte[] data) throws InvalidProtocolBufferException {
        long uid = Account.BusinessInfoReq.parseFrom(data).getUid();
        if (unknown(uid)) {
            return Account.BusinessInfoRsp.newBuilder().setRetCode(NO_SUCH_USER).build();
        }
        return businessInfo.getOrDefault(uid, Account.BusinessInfoRsp.newBuilder().setRetCode(0).build());
    }

    private synchronized Profile.CharacterLabelRsp labels(byte[] data) throws InvalidProtocolBufferException {
        long uid = Profile.CharacterLabelReq.parseFrom(data).getUid();
        if (unknown(uid)) {
            return Profile.CharacterLabelRsp.newBuilder().setRetCode(NO_SUCH_USER).build();
        }
        return labels.getOrDefault(uid, Profile.CharacterLabelRsp.newBuilder()).clone().setRetCode(0).build();
    }

    private synchronized Room.UserRoomRsp room(byte[] data) throws InvalidProtocolBufferException {
        long uid = Room.UserRoomReq.parseFrom(data).getUid();
        if (unknown(uid)) {
            return Room.UserRoomRsp.newBuilder().setRetCode(NO_SUCH_USER).build();
        }
        Room.UserRoomRsp.Builder rsp = Room.UserRoomRsp.newBuilder().setRetCode(0);
        if (rooms.containsKey(uid)) {
            rsp.setRoomInfo(Room.RoomInfo.newBuilder().setRoomId(rooms.get(uid)));
        }
        return rsp.build();
    }

    private synchronized Profile.PersonalTrackRsp tracks(byte[] data) throws InvalidProtocolBufferException {
        long uid = Profile.PersonalTrackReq.parseFrom(data).getUid();
        if (unknown(uid)) {
            return Profile.PersonalTrackRsp.newBuilder().setRetCode(NO_SUCH_USER).build();
        }
        return Profile.PersonalTrackRsp.newBuilder().setRetCode(0).addAllTracks(tracks(uid)).build();
    }

    private synchronized Profile.DeleteTrackRsp deleteTrack(byte[] data) throws InvalidProtocolBufferException {
        Profile.DeleteTrackReq req = Profile.DeleteTrackReq.parseFrom(data);
        List<Profile.Track> list = tracks.get(req.getUid());
        boolean removed = list != null && list.removeIf(track -> track.getId() == req.getTrackId());
        return Profile.DeleteTrackRsp.newBuilder().setRetCode(removed ? 0 : NO_SUCH_TRACK).build();
    }
}
