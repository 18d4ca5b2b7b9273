package com.valletro.aphrodite.ui.blacklist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aphrodite.model.pb.RelationC2S;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valletro.aphrodite.common.base.adapter.CommonAdapter;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.common.utils.DateUtils;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.common.widget.AvatarView;
import com.valletro.aphrodite.common.widget.rank.LevelTextHelper;
import com.roche.galaxy.R;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\t\n\0\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\u0002H\u0014J\u000e\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000b\u00a8\u0006\f", d2 = {"Lcom/valletro/aphrodite/ui/blacklist/BlackListAdapter;",
        "Lcom/valletro/aphrodite/common/base/adapter/CommonAdapter;",
        "Lcom/aphrodite/model/pb/RelationC2S$RelationUserInfo;",
        "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "()V", "convert", "", "holder", "item",
        "removeByUid", "uid", "", "app_galaxyRelease"})
public final class BlackListAdapter extends CommonAdapter<RelationC2S.RelationUserInfo, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder holder, RelationC2S.RelationUserInfo item) {
        AvatarView avatarView = (AvatarView) holder.getView(R.id.sdv_avatar);
        TextView nicknameView = (TextView) holder.getView(R.id.tv_nickname);
        TextView identifyView = (TextView) holder.getView(com.valletro.aphrodite.R.id.tv_identify);
        ImageView onlineView = (ImageView) holder.getView(com.valletro.aphrodite.R.id.iv_online);
        TextView ageView = (TextView) holder.getView(com.valletro.aphrodite.R.id.tv_age);
        TextView levelView = (TextView) holder.getView(com.valletro.aphrodite.R.id.tv_level);
        String avatar = item.getAvatar();
        avatarView.setImageURI(avatar);
        nicknameView.setText(item.getNickname());
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        int year;
        int value;
        if (item.hasGender()) {
            ageView.setVisibility(View.VISIBLE);
            if (item.getGender() == 1) {
                ageView.setBackgroundResource(com.valletro.aphrodite.R.drawable.relationship_boy_corner_bg);
                ageView.setCompoundDrawablesWithIntrinsicBounds(com.valletro.aphrodite.R.drawable.boy, 0, 0, 0);
            } else {
                ageView.setBackgroundResource(com.valletro.aphrodite.R.drawable.relationship_girl_corner_bg);
                ageView.setCompoundDrawablesWithIntrinsicBounds(com.valletro.aphrodite.R.drawable.girl, 0, 0, 0);
            }
            String birthday = item.getBirthday();
            if (birthday != null && birthday.length() > 0) {
                year = 1;
            } else {
                year = 0;
            }
            if (year != 0) {
                ageView.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(birthday))));
            } else {
                ageView.setText("");
            }
        } else {
            ageView.setVisibility(View.GONE);
        }
        if (!(PackageControllerUtil.isRestricted() || !item.hasLevel())) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setBackground(ContextCompat.getDrawable(context, LevelTextHelper.INSTANCE.getLevelBgDrawableId(item.getLevel())));
            levelView.setText((CharSequence) context.getString(com.valletro.aphrodite.R.string.rank_format, new Object[]{Integer.valueOf(item.getLevel())}));
        } else {
            levelView.setVisibility(View.GONE);
        }
        // Non-zero when the user's special ("liang") number is shown instead of the uid.
        year = (!item.hasLiangNumber() || PackageControllerUtil.isRestricted()) ? 0 : 1;
        if (item.hasOnline() && item.getOnline()) {
            value = View.VISIBLE;
        } else {
            value = View.GONE;
        }
        onlineView.setVisibility(value);
        identifyView.setText((CharSequence) context.getString(com.valletro.aphrodite.R.string.user_id_format, new Object[]{Long.valueOf(year != 0 ? item.getLiangNumber() : item.getUid())}));
        if (year != 0) {
            Context appContext = AppContextProvider.getAppContext();
            value = appContext.getResources().getDimensionPixelOffset(com.valletro.aphrodite.R.dimen.view_dimen_12);
        } else {
            value = 0;
        }
        identifyView.setCompoundDrawablePadding(value);
        identifyView.setCompoundDrawablesWithIntrinsicBounds(year != 0 ? ContextCompat.getDrawable(AppContextProvider.getAppContext(), com.valletro.aphrodite.R.drawable.icon_vip_number) : null, null, null, null);
        int colorRes = year != 0 ? com.valletro.aphrodite.R.color.color_EFA300 : com.valletro.aphrodite.R.color.text_color_black_50;
        identifyView.setTextColor(ContextCompat.getColor(AppContextProvider.getAppContext(), colorRes));
    }

    public BlackListAdapter() {
        super(com.valletro.aphrodite.R.layout.item_black_list, null, 2, null);
        addChildClickViewIds(new int[]{com.valletro.aphrodite.R.id.tv_remove});
    }
}
