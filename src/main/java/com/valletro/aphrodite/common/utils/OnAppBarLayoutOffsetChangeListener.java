package com.valletro.aphrodite.common.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns an AppBarLayout's offset into the share of its scroll range and of its height scrolled
 * away (0 expanded, 1 collapsed), and tells when it reaches or leaves the expanded or collapsed
 * state.
 */
public abstract class OnAppBarLayoutOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private static final int EXPANDED = 0;
    private static final int IDLE = 1;
    private static final int COLLAPSED = 2;

    private int state = -1;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrolled = Math.abs(verticalOffset);
        int range = appBarLayout.getTotalScrollRange();
        onOffsetChanged(appBarLayout, scrolled / (float) Math.max(range, 1),
                scrolled / (float) Math.max(appBarLayout.getHeight(), 1));
        int current = scrolled == 0 ? EXPANDED : scrolled >= range ? COLLAPSED : IDLE;
        if (current != state) {
            state = current;
            onOffsetStateChanged(appBarLayout);
        }
    }

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, float totalScrollPercentage, float collapsedPercentage);

    public abstract void onOffsetStateChanged(AppBarLayout appBarLayout);
}
