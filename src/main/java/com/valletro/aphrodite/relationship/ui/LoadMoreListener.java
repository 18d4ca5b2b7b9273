/*
 * Continues paging by reading the activity's current cursor and page size and passing them to its
 * presenter.
 */
package com.valletro.aphrodite.relationship.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/** Asks for the page after the last row shown. */
public class LoadMoreListener implements OnLoadMoreListener {

    private final VisitorListActivity activity;

    public LoadMoreListener(VisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Values are read at call time, so the cursor is whatever the activity last stored.
        activity.presenter.loadVisitors(activity.userId, activity.lastUid, activity.adapter.getPageSize());
    }
}
