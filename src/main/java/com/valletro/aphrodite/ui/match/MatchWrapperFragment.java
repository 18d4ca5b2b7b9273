/*
 * The voice-match tab's page; HomeTabFragment titles it from tab_voice_match.
 */
package com.valletro.aphrodite.ui.match;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.ui.HomeTabFragment;

public class MatchWrapperFragment extends HomeTabFragment {

    @Override
    protected int tabName() {
        return R.string.tab_voice_match;
    }
}
