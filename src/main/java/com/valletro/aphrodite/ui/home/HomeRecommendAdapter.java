package com.valletro.aphrodite.ui.home;

import android.content.Context;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.aphrodite.model.pb.Constant;
import com.aphrodite.model.pb.Feed;
import com.aphrodite.model.pb.Skill;
import com.aphrodite.model.pb.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.utils.FrescoUtils;
import com.valletro.aphrodite.common.utils.MemberUtils;
import com.valletro.aphrodite.event.AppEventTrack;
import com.xiaomi.gamecenter.sdk.agp;
import com.xiaomi.gamecenter.sdk.ags;

import java.util.List;
import java.util.Map;

import miuix.animation.Folme;
import miuix.animation.base.AnimConfig;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\0\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00032\u0006\u0010\u0014\u001a\u00020\u0002H\u0014J\u0010\u0010\u0015\u001a\u0004\u0018\u00010\u00162\u0006\u0010\u0017\u001a\u00020\fJ\u0018\u0010\u0018\u001a\u00020\u00032\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\fH\u0014J\u000e\u0010\u001c\u001a\u00020\u00122\u0006\u0010\u0017\u001a\u00020\fJ \u0010\u001d\u001a\u00020\u00122\u0006\u0010\u001e\u001a\u00020\n2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u001f\u001a\u00020\bH\u0002J\u0012\u0010 \u001a\u00020\u00122\b\b\u0002\u0010!\u001a\u00020\"H\u0007R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010\u00a8\u0006#", d2 = {"Lcom/valletro/aphrodite/ui/home/HomeRecommendAdapter;",
        "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/aphrodite/model/pb/Feed$AnchorRecommendItem;",
        "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "()V", "playingAnimLav",
        "Lcom/airbnb/lottie/LottieAnimationView;", "playingDraweeView", "Lcom/facebook/drawee/view/SimpleDraweeView;",
        "playingIconIv", "Landroid/widget/ImageView;", "playingPosition", "", "getPlayingPosition", "()I",
        "setPlayingPosition", "(I)V", "convert", "", "holder", "item", "getSpeechAudio",
        "Lcom/aphrodite/model/pb/User$SpeechAudio;", "position", "onCreateDefViewHolder", "parent",
        "Landroid/view/ViewGroup;", "viewType", "playAudioAnim", "playAudioAnimOnBindViewHolder", "playingIv",
        "simpleDraweeView", "stopAudioAnim", "resetPosition", "", "app_galaxyRelease"})
public final class HomeRecommendAdapter extends BaseQuickAdapter<Feed.AnchorRecommendItem, BaseViewHolder> {
    LottieAnimationView playingAnimLav;
    SimpleDraweeView playingDraweeView;
    ImageView playingIconIv;
    int playingPosition = -1;

    @Override
    public final void convert(BaseViewHolder holder, Feed.AnchorRecommendItem item) {
        View rootView = holder.getView(R.id.cl_root);
        AnimConfig[] animConfigs = new AnimConfig[0];
        Folme.a(new View[]{rootView}).a().a(0).a(rootView, animConfigs);
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        Skill.SkillUserItem bizItems = item.getBizItems();
        if (bizItems != null) {
            TextView skillView = (TextView) holder.getView(R.id.tv_skill);
            skillView.setText(bizItems.getProjectTitle());
            User.UserInfo user = bizItems.getUser();
            if (user != null) {
                ((TextView) holder.getView(com.roche.galaxy.R.id.tv_nickname)).setText(user.getNickname());
                SimpleDraweeView avatarView = (SimpleDraweeView) holder.getView(com.roche.galaxy.R.id.sdv_avatar);
                String avatar = user.getAvatar();
                ags.a(avatarView, avatar, false, 390);
                String price = MemberUtils.formatAmount(((double) bizItems.getPrice()) * 1.0d / 100.0d);
                TextView priceView = (TextView) holder.getView(R.id.tv_skill_price);
                Constant.UserSkillMode mode = bizItems.getMode();
                if (mode != null) {
                    switch (mode) {
                        case USM_HOUR:
                            priceView.setText(context.getString(R.string.order_price_hour, new Object[]{price}));
                            break;
                        case USM_HALF_HOUR:
                            priceView.setText(context.getString(R.string.order_price_half_hour, new Object[]{price}));
                            break;
                        default:
                            priceView.setText(context.getString(R.string.order_price_round, new Object[]{price}));
                            break;
                    }
                } else {
                    priceView.setText(context.getString(R.string.order_price_round, new Object[]{price}));
                }
                ImageView playIv = (ImageView) holder.getView(R.id.iv_voice_play);
                LottieAnimationView voiceAnimLav = (LottieAnimationView) holder.getView(R.id.lav_voice_anim);
                TextView locationView = (TextView) holder.getView(R.id.tv_location);
                TextView serveTimesView = (TextView) holder.getView(R.id.tv_skill_serve_times);
                String userAddress = user.getAddress();
                int addressEmpty;
                if (userAddress != null && userAddress.length() != 0) {
                    addressEmpty = 0;
                } else {
                    addressEmpty = 1;
                }
                String address;
                if (addressEmpty != 0) {
                    address = context.getString(R.string.location_empty);
                } else {
                    address = user.getAddress();
                }
                locationView.setText(address);
                serveTimesView.setText(context.getString(R.string.home_service_number_str, new Object[]{agp.a(bizItems.getRoundQuantity(), false, null, 3)}));
                Group groupVoice = (Group) holder.getView(R.id.group_voice);
                Group groupLocation = (Group) holder.getView(R.id.group_location);
                SimpleDraweeView waveDraweeView = (SimpleDraweeView) holder.getView(R.id.sdv_voice_wave);
                List<User.SpeechIntro> speechIntroList = user.getSpeechIntroList();
                final User.SpeechIntro speechIntro;
                if (!speechIntroList.isEmpty()) {
                    speechIntro = (User.SpeechIntro) user.getSpeechIntroList().get(0);
                    if (speechIntro.getAuditedStatus() != 1) {
                        groupVoice.setVisibility(View.GONE);
                        groupLocation.setVisibility(View.VISIBLE);
                        return;
                    }
                    final Map<String, String> arrayMap;
                    groupVoice.setVisibility(View.VISIBLE);
                    groupLocation.setVisibility(View.GONE);
                    long duration;
                    User.SpeechAudio speechAudio = speechIntro.getSpeechAudio();
                    if (speechAudio != null) {
                        duration = speechAudio.getDuration();
                    } else {
                        duration = 0;
                    }
                    TextView durationView = (TextView) holder.getView(R.id.tv_voice_duration);
                    View voiceItemView = holder.itemView;
                    durationView.setText(voiceItemView.getContext().getString(R.string.duration_format, new Object[]{String.valueOf(duration / 1000)}));
                    FrescoUtils.loadImage(waveDraweeView, new Uri.Builder().scheme("res").path("2131232324").build(), false);
                    if (this.playingPosition == holder.getLayoutPosition()) {
                        stopAudioAnim(false);
                        this.playingAnimLav = voiceAnimLav;
                        this.playingIconIv = playIv;
                        this.playingDraweeView = waveDraweeView;
                        ImageView playingIv = this.playingIconIv;
                        if (playingIv != null) {
                            playingIv.setImageResource(R.drawable.ic_home_recommend_pause);
                        }
                        LottieAnimationView playingLav = this.playingAnimLav;
                        if (playingLav != null) {
                            playingLav.playAnimation();
                        }
                        SimpleDraweeView playingDrawee = this.playingDraweeView;
                        if (playingDrawee != null) {
                            FrescoUtils.startAnimation(playingDrawee);
                        }
                    } else {
                        playIv.setImageResource(R.drawable.ic_home_recommend_play);
                        voiceAnimLav.pauseAnimation();
                        voiceAnimLav.setFrame(0);
                        FrescoUtils.stopAnimation(waveDraweeView);
                    }
                    arrayMap = new ArrayMap<>();
                    arrayMap.put("element_name", "声音曝光");
                    AppEventTrack.Companion.getInstance().trackEvent("5.49.1.1.682", arrayMap);
                    return;
                }
                groupVoice.setVisibility(View.GONE);
                groupLocation.setVisibility(View.VISIBLE);
                playIv.setImageResource(R.drawable.ic_home_recommend_play);
                playIv.setEnabled(true);
                voiceAnimLav.pauseAnimation();
                voiceAnimLav.setFrame(0);
                FrescoUtils.stopAnimation(waveDraweeView);
            }
        }
    }

    public HomeRecommendAdapter() {
        super(R.layout.item_home_recommend, null);
        addChildClickViewIds(R.id.iv_voice_play);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) onCreateDefViewHolder.getView(com.roche.galaxy.R.id.sdv_avatar);
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(viewGroup.getResources());
        genericDraweeHierarchyBuilder.setRoundingParams(RoundingParams.fromCornersRadii(30.0f, 30.0f, 0.0f, 0.0f));
        simpleDraweeView.setHierarchy(genericDraweeHierarchyBuilder.build());
        return onCreateDefViewHolder;
    }

    // Default-argument entry point: always resets the playing position.
    public static void stopAudioAnim$default(HomeRecommendAdapter adapter, boolean resetPosition, int mask) {
        adapter.stopAudioAnim(true);
    }

    private final void stopAudioAnim(boolean resetPosition) {
        ImageView imageView = this.playingIconIv;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_home_recommend_play);
            imageView.setEnabled(true);
        }
        LottieAnimationView lottieAnimationView = this.playingAnimLav;
        if (lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.setFrame(0);
        }
        SimpleDraweeView simpleDraweeView = this.playingDraweeView;
        if (simpleDraweeView != null) {
            FrescoUtils.stopAnimation(simpleDraweeView);
        }
        if (resetPosition) {
            this.playingPosition = -1;
        }
    }
}
