/*
 * Binds the publish layout and requests fine and coarse location with a listener that holds this
 * activity. requestLocation starts a location fix and writes its city into the binding's
 * locationTv.
 */
package com.valletro.aphrodite.ui.user;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.baidu.location.BDLocation;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseCompatActivity;
import com.valletro.aphrodite.common.location.LocationManager;
import com.xiaomi.gamecenter.sdk.ActivityPublishAudioTrackBinding;
import com.xiaomi.mopermission.MoPermission;

import kotlin.Unit;

/** Publishing an audio track; the location row shows once location permission is granted. */
public class PublishAudioTrackActivity extends BaseCompatActivity {

    /**
     * Set in onCreate; requestLocation relies on it.
     */
    ActivityPublishAudioTrackBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_publish_audio_track);
        MoPermission.Companion.requestPermission(this, new LocationPermissionListener(this),
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    void requestLocation() {
        LocationManager.getInstance().startLocation(location -> {
            // TYPE_NONE means no fix was obtained; the row then keeps its text.
            if (location.locType != BDLocation.TYPE_NONE) {
                mBinding.locationTv.setText(location.getCity());
            }
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }
}
