/*
 * Maps a tapped row back to its RelationUserInfo through the adapter and opens that user's profile
 * route, with the activity as the launching context.
 */
package com.valletro.aphrodite.relationship.ui;

import android.view.View;

import com.aphrodite.model.pb.RelationC2S;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valletro.aphrodite.common.router.Router;

/** A row opens that visitor's profile. */
public class ItemClickListener implements OnItemClickListener {

    private final VisitorListActivity activity;

    public ItemClickListener(VisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast assumes every adapter item is a RelationUserInfo.
        RelationC2S.RelationUserInfo info = (RelationC2S.RelationUserInfo) adapter.getItem(position);
        // The path is the one NewUserProfileActivity registers.
        Router.openUserPageDefault("/account/userProfile", info.getUid(), activity);
    }
}
