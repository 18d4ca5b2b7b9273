/*
 * Checks that PublishAudioTrackActivity shows the location row only when location permission is
 * granted, and that the row then shows the city set on LocationClient.
 */
package com.valletro.aphrodite.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PublishAudioTrackLocationTest {

    /**
     * Fine and coarse location are requested together, so a refusal answers with one result per
     * entry.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void locationRowShowsOnlyWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.reset();
        LocationClient.setPosition(app, 39.9, 116.4, "北京");

        // setupActivity runs the activity up to resume, and along the way it asks for LOCATION.
        // The test answers that request as denied.
        shadowOf(app).denyPermissions(LOCATION);
        PublishAudioTrackActivity refused = Robolectric.setupActivity(PublishAudioTrackActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        assertEquals(View.GONE, refused.findViewById(R.id.scLocation).getVisibility());
        // When permission is refused, the row is hidden and the label keeps its default text
        // instead of a city.
        assertEquals(app.getString(R.string.publish_location), text(refused));

        shadowOf(app).grantPermissions(LOCATION);
        // When permission is granted before start, no result callback is needed: the row shows and
        // the label holds the city set above.
        PublishAudioTrackActivity granted = Robolectric.setupActivity(PublishAudioTrackActivity.class);
        TestSupport.idle();
        assertEquals(View.VISIBLE, granted.findViewById(R.id.scLocation).getVisibility());
        assertEquals("北京", text(granted));
    }

    private static String text(PublishAudioTrackActivity activity) {
        return ((TextView) activity.findViewById(R.id.locationTv)).getText().toString();
    }
}
