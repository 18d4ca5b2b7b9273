/*
 * Wraps the GetUserSkills call. blockingFirst waits for the first reply, and a non-zero retCode
 * maps to null. Any RuntimeException from the request, including errors that Rx rethrows, also
 * maps to null, so callers need only a null check.
 */
package com.xiaomi.gamecenter.sdk;

import com.aphrodite.model.pb.Skill;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.rpc.RPCCommand;

import java.util.List;

/** Skills from the server. Blocks while asking: call it off the main thread. */
public class SkillRepository {

    /** The user's skills, or null when the server could not answer. */
    public static List<Skill.UserSkillData> getUserSkills(long uid) {
        try {
            Skill.GetUserSkillsRsp rsp = NetObservable.create(Skill.GetUserSkillsReq.newBuilder().setUid(uid).build(),
                    RPCCommand.Home.GET_USER_SKILLS, Skill.GetUserSkillsRsp.PARSER).blockingFirst();
            return rsp.getRetCode() == 0 ? rsp.getSkillsList() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
