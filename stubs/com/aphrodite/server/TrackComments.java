/*
 * Part of the server stand-in (see StandInServer): the voice tracks' owners and their comments.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.VoiceComment;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackComments {

    public static final class CommentRecord {
        public final long id;
        public final String trackId;
        public final long uid;
        public final String content;
        /** The author of the comment this one replies to, or null. */
        public final Long targetUid;
        public final long createTime = System.currentTimeMillis();

        CommentRecord(long id, String trackId, long uid, String content, Long targetUid) {
            this.id = id;
            this.trackId = trackId;
            this.uid = uid;
            this.content = content;
            this.targetUid = targetUid;
        }
    }

    private final StandInServer server;
    private final Map<String, Long> owners = new HashMap<>();
    // oldest first
    private final List<CommentRecord> comments = new ArrayList<>();
    private long nextId = 1;

    TrackComments(StandInServer server) {
        this.server = server;
        server.register("aphrodite.voicetrack.getcomments", this::list);
        server.register("aphrodite.voicetrack.addcomment", this::add);
        server.register("aphrodite.voicetrack.delcomment", this::delete);
    }

    public synchronized void addTrack(String trackId, long ownerUid) {
        owners.put(trackId, ownerUid);
    }

    /** Adds a comment of uid, as a reply to comment replyId when that is not null. */
    public synchronized CommentRecord addComment(String trackId, long uid, String content, Long replyId) {
        CommentRecord target = replyId == null ? null : find(trackId, replyId);
        CommentRecord comment = new CommentRecord(nextId++, trackId, uid, content, target == null ? null : target.uid);
        comments.add(comment);
        return comment;
    }

    /** The track's comments, newest first. */
    public synchronized List<CommentRecord> comments(String trackId) {
        List<CommentRecord> list = new ArrayList<>();
        for (CommentRecord comment : comments) {
            if (comment.trackId.equals(trackId)) {
                list.add(comment);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private CommentRecord find(String trackId, long id) {
        for (CommentRecord comment : comments) {
            if (comment.id == id && comment.trackId.equals(trackId)) {
                return comment;
            }
        }
        return null;
    }

    private VoiceComment.CommentUser user(long uid) {
        Accounts.UserRecord user = server.accounts.user(uid);
        VoiceComment.CommentUser.Builder builder = VoiceComment.CommentUser.newBuilder().setUid(uid);
        if (user != null) {
            builder.setNickname(user.nickname).setAvatar(user.avatar);
        }
        return builder.build();
    }

    private synchronized VoiceComment.GetTrackCommentsRsp list(byte[] data) throws InvalidProtocolBufferException {
        VoiceComment.GetTrackCommentsReq req = VoiceComment.GetTrackCommentsReq.parseFrom(data);
        if (!owners.containsKey(req.getTrackId())) {
            return VoiceComment.GetTrackCommentsRsp.newBuilder().setRetCode(2).setMsg("音频不存在").build();
        }
        List<CommentRecord> all = comments(req.getTrackId());
        int from = Math.min(req.getPage() * req.getPageSize(), all.size());
        int to = Math.min(from + req.getPageSize(), all.size());
        VoiceComment.GetTrackCommentsRsp.Builder rsp = VoiceComment.GetTrackCommentsRsp.newBuilder()
                .setRetCode(0).setHasMore(to < all.size()).setTotalCount(all.size());
        for (CommentRecord comment : all.subList(from, to)) {
            VoiceComment.VoiceTrackComment.Builder item = VoiceComment.VoiceTrackComment.newBuilder()
                    .setId(comment.id).setUser(user(comment.uid)).setContent(comment.content)
                    .setCreateTime(comment.createTime);
            if (comment.targetUid != null) {
                item.setTargetUser(user(comment.targetUid));
            }
            rsp.addComments(item);
        }
        return rsp.build();
    }

    private synchronized VoiceComment.AddTrackCommentRsp add(byte[] data) throws InvalidProtocolBufferException {
        VoiceComment.AddTrackCommentReq req = VoiceComment.AddTrackCommentReq.parseFrom(data);
        String error = null;
        if (server.accounts.user(req.getUid()) == null) {
            error = "用户不存在";
        } else if (!owners.containsKey(req.getTrackId())) {
            error = "音频不存在";
        } else if (req.getContent().trim().isEmpty() || req.getContent().length() > 70) {
            error = "评论需为1到70个字";
        } else if (req.hasReplyId() && find(req.getTrackId(), req.getReplyId()) == null) {
            error = "评论不存在";
        }
        if (error != null) {
            return VoiceComment.AddTrackCommentRsp.newBuilder().setRetCode(1).setMsg(error).build();
        }
        addComment(req.getTrackId(), req.getUid(), req.getContent(), req.hasReplyId() ? req.getReplyId() : null);
        return VoiceComment.AddTrackCommentRsp.newBuilder().setRetCode(0).build();
    }

    private synchronized VoiceComment.DeleteTrackCommentRsp delete(byte[] data) throws InvalidProtocolBufferException {
        VoiceComment.DeleteTrackCommentReq req = VoiceComment.DeleteTrackCommentReq.parseFrom(data);
        CommentRecord comment = find(req.getTrackId(), req.getCommentId());
        if (comment == null) {
            return VoiceComment.DeleteTrackCommentRsp.newBuilder().setRetCode(1).setMsg("评论不存在").build();
        }
        if (comment.uid != req.getUid() && !Long.valueOf(req.getUid()).equals(owners.get(comment.trackId))) {
            return VoiceComment.DeleteTrackCommentRsp.newBuilder().setRetCode(2).setMsg("无权删除该评论").build();
        }
        comments.remove(comment);
        return VoiceComment.DeleteTrackCommentRsp.newBuilder().setRetCode(0).build();
    }
}
