/*
 * Shows the profile for the user_id extra and wires it to a UserProfileViewModel scoped to this
 * activity. Business info, labels and room feed the observers here, while the track list lives in
 * a child fragment sharing the same view model. The enter-room button appears only once a room
 * answer names a room, and tapping it asks for microphone permission first.
 */
package com.valletro.aphrodite.ui.user;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aphrodite.model.pb.Room;
import com.google.android.material.appbar.AppBarLayout;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseCompatActivity;
import com.xiaomi.mopermission.MoPermission;

@Route(path = "/account/userProfile")
public class NewUserProfileActivity extends BaseCompatActivity {

    public long userId;
    /** The room the user is in, once the server has named one. */
    public Room.RoomInfo roomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_profile);
        // A missing extra gives 0, which is then sent as the uid.
        userId = getIntent().getLongExtra("user_id", 0L);
        ((TextView) findViewById(R.id.userIdTv)).setText(String.valueOf(userId));
        ((AppBarLayout) findViewById(R.id.appBar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        findViewById(R.id.enterRoomTv).setOnClickListener(v -> MoPermission.Companion.requestPermission(
                this, new EnterRoomPermissionListener(this), Manifest.permission.RECORD_AUDIO));

        UserProfileViewModel viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        viewModel.businessInfo.observe(this, new BusinessInfoObserver(this));
        viewModel.labels.observe(this, new CharacterLabelRefresher(this));
        viewModel.room.observe(this, result -> {
            if (result.isSuccess() && result.data.hasRoomInfo()) {
                roomInfo = result.data.getRoomInfo();
                findViewById(R.id.enterRoomTv).setVisibility(View.VISIBLE);
            }
        });
        // Runs on every creation, rotation included, so the answers are fetched again.
        viewModel.load(userId);
        // Only on first creation: after re-creation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flTracks, PersonalAudioTrackFragment.newInstance(userId))
                    .commit();
        }
    }
}
