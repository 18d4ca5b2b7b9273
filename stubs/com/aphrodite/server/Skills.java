/*
 * Part of the server stand-in (see StandInServer): the skills users offer.
 */
package com.aphrodite.server;

import com.aphrodite.model.pb.Skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Skills {

    private final StandInServer server;
    private final Map<Long, List<Skill.UserSkillData>> skills = new HashMap<>();
    private long nextId = 1;

    Skills(StandInServer server) {
        this.server = server;
        server.register("aphrodite.skill.getuserskills", this::getUserSkills);
    }

    public synchronized void addSkill(long uid, String name) {
        skills.computeIfAbsent(uid, k -> new ArrayList<>())
                .add(Skill.UserSkillData.newBuilder().setSkillId(nextId++).setName(name).build());
    }

    private synchronized Skill.GetUserSkillsRsp getUserSkills(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        long uid = Skill.GetUserSkillsReq.parseFrom(data).getUid();
        if (server.accounts.user(uid) == null) {
            return Skill.GetUserSkillsRsp.newBuilder().setRetCode(1).build();
        }
        return Skill.GetUserSkillsRsp.newBuilder().setRetCode(0)
                .addAllSkills(skills.getOrDefault(uid, new ArrayList<>())).build();
    }
}
