/*
 * Binds mount entries into list rows. Each row shows the mount's name and icon, plus a wear/cancel
 * button whose look follows the item's wearing flag. Items are immutable protobuf messages, so
 * cancelWear and updateWearState build a copy with the new flag and write it back at the same
 * index, which makes convert redraw that row. A selection mark appears only on the row at the base
 * class's selectedPosition.
 */
package com.valletro.aphrodite.ui.user.dress.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aphrodite.model.pb.Dressup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valletro.aphrodite.R;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class DressUpMountAdapter extends BaseDressUpAdapter<Dressup.UserMountInfo> {
    @Override
    public final void cancelWear() {
        // Walks every item together with its index so each worn mount is replaced at its own
        // position; if several are worn, all are cleared.
        Iterable indexedItems = CollectionsKt.withIndex(getData());
        Iterator iterator = indexedItems.iterator();
        while (iterator.hasNext()) {
            IndexedValue indexed = (IndexedValue) iterator.next();
            Dressup.UserMountInfo info = (Dressup.UserMountInfo) indexed.getValue();
            if (info.getIsWearing()) {
                // Protobuf messages can't be changed in place, so a copy with the flag off is
                // built and stored back.
                Dressup.UserMountInfo.Builder builder = info.toBuilder();
                builder.setIsWearing(false);
                setData(indexed.getIndex(), builder.build());
            }
        }
    }

    @Override
    public final void updateWearState(int position, boolean isWear) {
        // Out-of-range positions give null and are ignored, leaving the list unchanged.
        Dressup.UserMountInfo it = (Dressup.UserMountInfo) getItemOrNull(position);
        if (it != null) {
            Dressup.UserMountInfo data = it.toBuilder().setIsWearing(isWear).build();
            setData(position, data);
        }
    }

    public DressUpMountAdapter() {
        super(R.layout.item_dressup_mount);
        // Clicks on the wear button and the border area go to the adapter's child-click listener,
        // not the row click.
        addChildClickViewIds(R.id.tv_wear, R.id.rl_border);
    }

    @Override
    public final void convert(BaseViewHolder holder, Dressup.UserMountInfo item) {
        holder.setText(com.roche.galaxy.R.id.tv_name, item.getMountName());
        TextView tvMount = (TextView) holder.getView(R.id.tv_wear);
        holder.getView(R.id.rl_border);
        ((SimpleDraweeView) holder.getView(com.roche.galaxy.R.id.sdv_avatar)).setImageURI(item.getMountIconUrl());
        tvMount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_191919));
        // Only the flag picks the button's background and text; the text colour is the same in
        // both states.
        if (item.getIsWearing()) {
            tvMount.setBackgroundResource(R.drawable.shape_dressup_wear_yes);
            tvMount.setText(R.string.dress_up_cancel_wear);
        } else {
            tvMount.setBackgroundResource(R.drawable.shape_dressup_wear_no);
            tvMount.setText(R.string.dress_up_click_wear);
        }
        // Compares against the holder's current position, so the mark tracks the selected index
        // even after rows shift.
        holder.setVisible(R.id.tv_select, selectedPosition == holder.getAdapterPosition());
    }
}
