/*
 * The mine tab's page, titled by HomeTabFragment from tab_mine_name; newInstance only calls the
 * constructor.
 */
package com.valletro.aphrodite.ui.user;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.ui.HomeTabFragment;

public class NewMeFragment extends HomeTabFragment {

    public static NewMeFragment newInstance() {
        return new NewMeFragment();
    }

    @Override
    protected int tabName() {
        return R.string.tab_mine_name;
    }
}
