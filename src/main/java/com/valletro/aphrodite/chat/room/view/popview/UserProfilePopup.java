/*
 * Holds the views and viewer-related state for a chat-room popup that shows a user's profile card:
 * name, id, avatar, age, level, VIP and nobility marks, plus action views for following,
 * messaging, rewarding and seat control. UserProfilePopup_ViewBinding fills every annotated view
 * field from an inflated layout and nulls them again on unbind, so the fields are usable only
 * between those two calls. The nested ProfileState bundles boolean facts about the viewer, the
 * target user and the seat.
 */
package com.valletro.aphrodite.chat.room.view.popview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aphrodite.model.pb.Constant;
import com.aphrodite.model.pb.Room;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valletro.aphrodite.account.user.viewmodel.UserRelationMessageProvider;
import com.valletro.aphrodite.common.utils.ConfigUtil;
import com.valletro.aphrodite.common.widget.TextViewDrawable;
import com.valletro.aphrodite.common.widget.rank.LevelTextView;

public class UserProfilePopup  {
    /**
     * The annotated fields are package-private so the binding class in this package can assign
     * them directly; each is null until binding runs and again after unbind.
     */
    @BindView(8206) TextView tvUserName; // 用户名
    @BindView(8205) TextView tvUserId; // 用户id
    @BindView(7383) SimpleDraweeView ivAvatar; // 用户头像
    @BindView(8074) TextView tvBanWheat; // 禁麦


    @BindView(7099) View btnConfig; // 设置
    @BindView(7470) View blank; // 空白
    @BindView(7479) View btnLockSeat; // 锁麦
    @BindView(7478) View btnLeaveSeat; // 下麦
    @BindView(7467) View btnBanMic; // 屏蔽
    @BindView(7094) View btnAttention; // 关注
    @BindView(7489) View btnRaisedRoom;  // 房间
    @BindView(7350) View btnIm; // 私信

    @BindView(7473) View content; // 内容

    @BindView(7712) TextView mRaiseTv;// 排麦
    @BindView(7552) TextView mLockTv;// 锁麦
    @BindView(7498) TextView mLeaveSeatTv;// 下麦
    @BindView(7335) TextView mHostTv;// 房主设置
    @BindView(7334) LinearLayout hostSettingsLayout;// 房主权限

    @BindView(7561) ImageView mIvMarkVip;// vip标识
    @BindView(8250) TextView mTvMarkVipTitle;// vip标识标题
    @BindView(7785) TextViewDrawable mRoomOrderTv;// 房间排行榜
    @BindView(7629) SimpleDraweeView nobilityIv;// 贵族信息
    @BindView(7409) ImageView ivNobilityDecorate;//贵族头像佩戴状态

    @BindView(7527) LinearLayout userCardContainer;// 用户信息卡片
    @BindView(7029) TextView mAgeTv;// 年龄

    @BindView(7732) View btnReward;// 打赏
    @BindView(7714) LevelTextView levelTextView;// 等级

    /**
     * Only the second constructor sets this; with the no-argument constructor it stays null.
     */
    private Constant.RoomPlayType playType;
    /**
     * Each popup gets its own provider, created in both constructors.
     */
    private final UserRelationMessageProvider relationProvider;
    private boolean hasLoaded = false;
    /**
     * Read from the shared application context at construction rather than passed in, so it is
     * null if ConfigUtil.appContext has not been set by then.
     */
    private Context context;

    public UserProfilePopup(){
        this.context = ConfigUtil.appContext;
        this.relationProvider = new UserRelationMessageProvider();
    }

    public UserProfilePopup(Constant.RoomPlayType playType) {
        this.playType = playType;
        this.context = ConfigUtil.appContext;
        this.relationProvider = new UserRelationMessageProvider();
    }

    /**
     * Static, so a state can be built without a popup instance; the flags have no setters, so a
     * state is fixed once constructed.
     */
    public static class ProfileState {
        private boolean isTargetUserOnSeat=false;           // 要查看用户是否在座位上
        private boolean isTargetUserMySelf=false;           // 要查看用户是否时自己
        private boolean isMyselfHost=false;                 // 自己是否是房主
        private boolean isTargetUserMicBanned=false;        // 要查看用户是否被禁麦
        private boolean isSeatLocked=false;                 // 座位是否锁上了
        private boolean isTargetUserHost=false;             // 要查看用户是否是房主
        private Room.RoomActionSetting roomActionSetting;


        /**
         * The second argument is stored in isTargetUserMySelf despite the different parameter
         * name; all six parameters are booleans, so callers must keep this exact order because the
         * compiler cannot catch a swap.
         */
        public ProfileState(boolean isTargetUserOnSeat, boolean isTargetUserIsSelf,
                            boolean isMyselfHost, boolean isTargetUserMicBanned,
                            boolean isSeatLocked,boolean isTargetUserHost) {

            this.isTargetUserOnSeat = isTargetUserOnSeat;
            this.isTargetUserMySelf = isTargetUserIsSelf;
            this.isMyselfHost = isMyselfHost;
            this.isTargetUserMicBanned = isTargetUserMicBanned;
            this.isSeatLocked = isSeatLocked;
            this.isTargetUserHost = isTargetUserHost;
        }

        @Override
        public String toString() {
            return "ProfileState{" +
                    "isTargetUserOnSeat=" + isTargetUserOnSeat +
                    ", isTargetUserMySelf=" + isTargetUserMySelf +
                    ", isMyselfHost=" + isMyselfHost +
                    ", isTargetUserMicBanned=" + isTargetUserMicBanned +
                    ", roomActionSetting=" + roomActionSetting +
                    '}';
        }

    }

}
