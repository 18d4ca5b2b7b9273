/*
 * Fetches each part of a user's profile with its own request and posts the DataResult into a
 * matching public LiveData that the screens observe. load fires three independent requests at
 * once, so their answers may arrive in any order; tracks load separately, so the track fragment
 * can ask for them on its own. deleteTrack chains a reload of tracks onto a successful delete.
 */
package com.valletro.aphrodite.ui.user;

import androidx.lifecycle.MutableLiveData;

import com.aphrodite.model.pb.Account;
import com.aphrodite.model.pb.Profile;
import com.aphrodite.model.pb.Room;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.valletro.aphrodite.common.base.viewmodel.BaseTaskViewModel;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.valletro.aphrodite.common.rpc.RPCCommand;

import java.util.function.ToIntFunction;

import io.reactivex.Observable;

/** A user's profile from the server: business info, room, character labels and tracks. */
public class UserProfileViewModel extends BaseTaskViewModel {

    /**
     * Final and created eagerly, so observers can attach before any load.
     */
    public final MutableLiveData<DataResult<Account.BusinessInfoRsp>> businessInfo = new MutableLiveData<>();
    public final MutableLiveData<DataResult<Room.UserRoomRsp>> room = new MutableLiveData<>();
    public final MutableLiveData<DataResult<Profile.CharacterLabelRsp>> labels = new MutableLiveData<>();
    public final MutableLiveData<DataResult<Profile.PersonalTrackRsp>> tracks = new MutableLiveData<>();

    public void load(long uid) {
        request(Account.BusinessInfoReq.newBuilder().setUid(uid).build(), RPCCommand.UserProfile.BUSINESS_INFO,
                Account.BusinessInfoRsp.PARSER, Account.BusinessInfoRsp::getRetCode).subscribe(businessInfo::setValue);
        // The profile activity shows its enter-room button only when this answer succeeds and
        // carries room info.
        request(Room.UserRoomReq.newBuilder().setUid(uid).build(), RPCCommand.UserProfile.USER_ROOM,
                Room.UserRoomRsp.PARSER, Room.UserRoomRsp::getRetCode).subscribe(room::setValue);
        request(Profile.CharacterLabelReq.newBuilder().setUid(uid).build(), RPCCommand.UserProfile.CHARACTER_LABELS,
                Profile.CharacterLabelRsp.PARSER, Profile.CharacterLabelRsp::getRetCode).subscribe(labels::setValue);
    }

    public void loadTracks(long uid) {
        request(Profile.PersonalTrackReq.newBuilder().setUid(uid).build(), RPCCommand.UserProfile.PERSONAL_TRACKS,
                Profile.PersonalTrackRsp.PARSER, Profile.PersonalTrackRsp::getRetCode).subscribe(tracks::setValue);
    }

    /** Deletes one of the user's tracks, then loads the tracks again. */
    public void deleteTrack(long uid, long trackId) {
        request(Profile.DeleteTrackReq.newBuilder().setUid(uid).setTrackId(trackId).build(), RPCCommand.UserProfile.DELETE_TRACK,
                Profile.DeleteTrackRsp.PARSER, Profile.DeleteTrackRsp::getRetCode).subscribe(result -> {
                    // A failed delete triggers no reload, so the list keeps the deleted row.
                    if (result.isSuccess()) {
                        loadTracks(uid);
                    }
                });
    }

    /** An answer with retCode 0 arrives as success; any other answer, or an error, as failure. */
    private <T> Observable<DataResult> request(MessageLite req, String command, Parser<T> parser, ToIntFunction<T> retCode) {
        // The message lambda reuses the retCode function, so a failing answer with code 5 carries
        // the text retCode 5.
        return request(req, command, parser, retCode, rsp -> "retCode " + retCode.applyAsInt(rsp));
    }
}
