/*
 * The message tab's page, titled by HomeTabFragment from tab_message_name; newInstance only calls
 * the constructor.
 */
package com.valletro.aphrodite.ui.message;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.ui.HomeTabFragment;

public class MessageListFragment extends HomeTabFragment {

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    protected int tabName() {
        return R.string.tab_message_name;
    }
}
