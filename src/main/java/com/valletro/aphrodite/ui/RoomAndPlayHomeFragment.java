/*
 * The room tab's page, titled by HomeTabFragment from tab_room_name; newInstance only calls the
 * constructor.
 */
package com.valletro.aphrodite.ui;

import com.valletro.aphrodite.R;

public class RoomAndPlayHomeFragment extends HomeTabFragment {

    public static RoomAndPlayHomeFragment newInstance() {
        return new RoomAndPlayHomeFragment();
    }

    @Override
    protected int tabName() {
        return R.string.tab_room_name;
    }
}
