/*
 * Gives each home tab a one-TextView page titled with the tab's name plus the sub-page a nested
 * route asked for. Both onCreateView and onNestedRouter redraw the title, so the route may arrive
 * before or after the view exists.
 */
package com.valletro.aphrodite.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseFragment;

/** A home tab's page: names the tab and the sub-page a route asked for. */
public abstract class HomeTabFragment extends BaseFragment {

    private String indexChild;
    private TextView titleView;

    protected abstract int tabName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (TextView) inflater.inflate(R.layout.fragment_home_tab, container, false);
        showTitle();
        return titleView;
    }

    @Override
    public void onNestedRouter(String indexChild) {
        this.indexChild = indexChild;
        showTitle();
    }

    private void showTitle() {
        if (titleView != null) {
            String name = getString(tabName());
            // Null keeps the bare name; for example, name Room with child list gives Room · list.
            titleView.setText(indexChild == null ? name : name + " · " + indexChild);
        }
    }
}
