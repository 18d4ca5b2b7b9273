/*
 * Part of the server stand-in (see StandInServer): who visited whose profile, paged by uid cursor.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.RelationC2S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Relations {

    private final StandInServer server;
    private final Map<Long, List<RelationC2S.RelationUserInfo>> visitors = new HashMap<>();

    Relations(StandInServer server) {
        this.server = server;
        server.register("aphrodite.relation.visitorlist", this::visitorList);
    }

    /** Records a visitor of host's profile; the latest visit of a user comes first. */
    public synchronized void addVisitor(long hostUid, RelationC2S.RelationUserInfo visitor) {
        List<RelationC2S.RelationUserInfo> list = visitors.computeIfAbsent(hostUid, k -> new ArrayList<>());
        list.removeIf(v -> v.getUid() == visitor.getUid());
        list.add(0, visitor);
    }

    private synchronized RelationC2S.GetVisitorListRsp visitorList(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        RelationC2S.GetVisitorListReq req = RelationC2S.GetVisitorListReq.parseFrom(data);
        List<RelationC2S.RelationUserInfo> list = visitors.getOrDefault(req.getUid(), new ArrayList<>());
        int from = 0;
        if (req.getLastUid() != 0) {
            while (from < list.size() && list.get(from).getUid() != req.getLastUid()) {
                from++;
            }
            from++;
        }
        if (server.accounts.user(req.getUid()) == null || req.getPageSize() <= 0 || from > list.size()) {
            return RelationC2S.GetVisitorListRsp.newBuilder().setRetCode(1).setMsg("参数错误").build();
        }
        int to = Math.min(list.size(), from + req.getPageSize());
        return RelationC2S.GetVisitorListRsp.newBuilder().setRetCode(0)
                .addAllUserInfos(list.subList(from, to)).setHasMore(to < list.size()).build();
    }
}
