/*
 * The audio-track-center tab's page, titled by HomeTabFragment from tab_audio_track_center;
 * newInstance only calls the constructor.
 */
package com.valletro.aphrodite.ui.audiotrackcenter;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.ui.HomeTabFragment;

public class AudioTrackCenterFragment extends HomeTabFragment {

    public static AudioTrackCenterFragment newInstance() {
        return new AudioTrackCenterFragment();
    }

    @Override
    protected int tabName() {
        return R.string.tab_audio_track_center;
    }
}
