/*
 * Drives the profile toolbar from app bar scrolling. On each offset change the toolbar
 * background's alpha follows the collapsed fraction, and the title nickname and avatar switch
 * visibility at a scroll threshold. No state is kept; every view is looked up on the activity each
 * call.
 */
package com.valletro.aphrodite.ui.user

import android.view.View
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.valletro.aphrodite.R
import com.valletro.aphrodite.common.utils.OnAppBarLayoutOffsetChangeListener
import com.valletro.aphrodite.common.widget.AvatarView

class AppBarOffsetListener(private val activity: NewUserProfileActivity) : OnAppBarLayoutOffsetChangeListener() {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        totalScrollPercentage: Float,
        collapsedPercentage: Float
    ) {
        // Alpha tracks collapsedPercentage directly, so 0 leaves the background invisible and 0.5
        // makes it half opaque.
        activity.findViewById<View>(R.id.toolbarBg).alpha = collapsedPercentage
        // Title nickname and avatar show above 0.8 total scroll. Up to it they are GONE and take
        // no space.
        if (totalScrollPercentage > 0.8f) {
            activity.findViewById<TextView>(R.id.tvNicknameTitle).visibility = View.VISIBLE
            activity.findViewById<AvatarView>(R.id.ivAvatarTitle).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.tvNicknameTitle).visibility = View.GONE
            activity.findViewById<AvatarView>(R.id.ivAvatarTitle).visibility = View.GONE
        }
    }

    override fun onOffsetStateChanged(appBarLayout: AppBarLayout) {
    }
}
