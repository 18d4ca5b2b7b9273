/*
 * Lets the activity's retry view trigger a fresh load by calling back into the activity it was
 * built with.
 */
package com.valletro.aphrodite.relationship.ui;

import android.view.View;

/** The retry view loads the list again from the first page. */
public class RetryListener implements View.OnClickListener {

    private final VisitorListActivity activity;

    public RetryListener(VisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
