/*
 * Connects a UserProfilePopup to an inflated view tree: the constructor looks up each view by
 * resource id under the given root and stores it in the popup's matching field, and unbind clears
 * those fields again. Binding must happen before popup code touches the fields, and unbind may run
 * only once per binding. Lookups use ButterKnife's required-view helpers, so a layout missing any
 * of these ids fails at construction instead of leaving a null field.
 */
package com.valletro.aphrodite.chat.room.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valletro.aphrodite.chat.R;
import com.valletro.aphrodite.common.widget.TextViewDrawable;
import com.valletro.aphrodite.common.widget.rank.LevelTextView;

public class UserProfilePopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup while bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserProfilePopup target;

  /**
   * source must be the root whose subtree contains every id below; all 27 lookups run eagerly
   * here.
   */
  public UserProfilePopup_ViewBinding(UserProfilePopup target, View source) {
    this.target = target;

    // Fields typed as plain View need no cast, so they use findRequiredView; the quoted field name
    // only feeds the error message when the id is absent.
    target.content = Utils.findRequiredView(source, R.id.layoutContent, "field 'content'");
    target.btnReward = Utils.findRequiredView(source, R.id.reward_tv, "field 'btnReward'");
    target.btnIm = Utils.findRequiredView(source, R.id.im_tv, "field 'btnIm'");
    target.btnAttention = Utils.findRequiredView(source, R.id.btnAttention, "field 'btnAttention'");
    // findRequiredViewAsType also casts to the given class, so a view of the wrong type under this
    // id fails here with an error naming the field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.blank = Utils.findRequiredView(source, R.id.layoutBlank, "field 'blank'");
    target.btnLockSeat = Utils.findRequiredView(source, R.id.layoutLockSeat, "field 'btnLockSeat'");
    target.btnLeaveSeat = Utils.findRequiredView(source, R.id.layoutLeaveSeat, "field 'btnLeaveSeat'");
    target.btnRaisedRoom = Utils.findRequiredView(source, R.id.layoutRaisedRoom, "field 'btnRaisedRoom'");
    target.btnConfig = Utils.findRequiredView(source, R.id.btnConfig, "field 'btnConfig'");
    target.btnBanMic = Utils.findRequiredView(source, R.id.layoutBanWheat, "field 'btnBanMic'");
    target.tvBanWheat = Utils.findRequiredViewAsType(source, R.id.tvBanWheat, "field 'tvBanWheat'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_iv, "field 'mAgeTv'", TextView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.rankView, "field 'levelTextView'", LevelTextView.class);
    target.mRaiseTv = Utils.findRequiredViewAsType(source, R.id.raise_tv, "field 'mRaiseTv'", TextView.class);
    target.mLockTv = Utils.findRequiredViewAsType(source, R.id.lock_tv, "field 'mLockTv'", TextView.class);
    target.mLeaveSeatTv = Utils.findRequiredViewAsType(source, R.id.leave_seat_tv, "field 'mLeaveSeatTv'", TextView.class);
    target.mHostTv = Utils.findRequiredViewAsType(source, R.id.host_settings_tv, "field 'mHostTv'", TextView.class);
    target.hostSettingsLayout = Utils.findRequiredViewAsType(source, R.id.host_settings_layout, "field 'hostSettingsLayout'", LinearLayout.class);
    target.mIvMarkVip = Utils.findRequiredViewAsType(source, R.id.mark_vip_iv, "field 'mIvMarkVip'", ImageView.class);
    target.mTvMarkVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_mark_vip_title, "field 'mTvMarkVipTitle'", TextView.class);
    target.mRoomOrderTv = Utils.findRequiredViewAsType(source, R.id.room_order_tv, "field 'mRoomOrderTv'", TextViewDrawable.class);
    target.nobilityIv = Utils.findRequiredViewAsType(source, R.id.nobilityIv, "field 'nobilityIv'", SimpleDraweeView.class);
    target.userCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'userCardContainer'", LinearLayout.class);
    target.ivNobilityDecorate = Utils.findRequiredViewAsType(source, R.id.ivNobilityDecorate, "field 'ivNobilityDecorate'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the lines below can still reach the popup after the field is cleared.
    UserProfilePopup target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, releasing the popup's references into the
    // view tree; popup code touching these fields afterwards sees null.
    target.content = null;
    target.btnReward = null;
    target.btnIm = null;
    target.btnAttention = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.ivAvatar = null;
    target.blank = null;
    target.btnLockSeat = null;
    target.btnLeaveSeat = null;
    target.btnRaisedRoom = null;
    target.btnConfig = null;
    target.btnBanMic = null;
    target.tvBanWheat = null;
    target.mAgeTv = null;
    target.levelTextView = null;
    target.mRaiseTv = null;
    target.mLockTv = null;
    target.mLeaveSeatTv = null;
    target.mHostTv = null;
    target.hostSettingsLayout = null;
    target.mIvMarkVip = null;
    target.mTvMarkVipTitle = null;
    target.mRoomOrderTv = null;
    target.nobilityIv = null;
    target.userCardContainer = null;
    target.ivNobilityDecorate = null;
  }
}
