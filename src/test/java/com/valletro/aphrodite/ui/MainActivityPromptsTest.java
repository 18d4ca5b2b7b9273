/*
 * Checks the prompts MainActivity raises at launch for the signed-in user: the teenager-mode
 * screen or its reminder dialog, the location report, the update screen with its me-tab dot, and
 * the overlay-permission popup. Each test changes the StandInServer or device state, calls
 * TestSupport.startHome again and inspects what that launch started, showed or sent. started()
 * drains Robolectric's queue of started activities, so each call sees only launches since the
 * previous one, and refuseLastRequest answers the latest runtime permission request with a denial
 * for every permission in it.
 */
package com.valletro.aphrodite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aphrodite.server.StandInServer;
import com.aphrodite.server.Upgrades;
import com.baidu.location.LocationClient;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.data.share.PreferencesManager;
import com.valletro.aphrodite.common.rpc.msg.MiMsgEvent;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.event.AppEventTrack;
import com.valletro.aphrodite.gift.GiftsPreDownloadService;
import com.valletro.aphrodite.ui.teenager.TeenagerActivity;
import com.valletro.aphrodite.ui.teenager.TeenagerDialog;
import com.valletro.upgrade.aphrodite.activity.UpdateActivity;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;
import com.xiaomi.loginsdk.basicsdk.MiSDK;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPromptsTest {

    private static final long UID = 42L;
    /**
     * The two location permissions are always granted or denied as one set.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn(UID, "tester");
        // Read after reset and sign-in, so it is the server those calls set up.
        server = StandInServer.get();
    }

    @After
    public void tearDown() {
        TestSupport.closeHome();
    }

    /** The screen started since the last call, leaving out Android's permission prompts. */
    private Intent started() {
        Intent found = null;
        // Draining the whole queue keeps the last intent with a component, so two calls in a row
        // never return the same launch; an empty queue gives null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            found = i.getComponent() != null ? i : found;
        }
        return found;
    }

    private String startedActivity() {
        Intent next = started();
        // Null when nothing was started, so tests can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void refuseLastRequest(MainActivity home) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // One denial per requested permission, so the results array matches the permissions array
        // in length.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Runs whatever the denial triggered before the test checks.
        TestSupport.idle();
    }

    @Test
    public void teenagerModeOpensItsScreenOrRemindsAtMostWeekly() {
        // With teenager mode on, the launch opens TeenagerActivity with the enabled extra set to
        // true.
        server.appUsers.setTeenageMode(UID, true);
        TestSupport.startHome(new Intent());
        Intent teenager = started();
        assertEquals(TeenagerActivity.class.getName(), teenager.getComponent().getClassName());
        assertTrue(teenager.getBooleanExtra(TeenagerActivity.EXTRA_ENABLED, false));
        // Posting MiMsgEvent(true) on the event bus opens the teenager screen again.
        EventBus.getDefault().post(new MiMsgEvent(true));
        assertEquals(TeenagerActivity.class.getName(), startedActivity());

        // With the mode off the launch shows the reminder dialog; an immediate second launch adds
        // no dialog, so the shown count stays the same.
        server.appUsers.setTeenageMode(UID, false);
        TestSupport.startHome(new Intent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TeenagerDialog);
        int shown = ShadowDialog.getShownDialogs().size();
        TestSupport.startHome(new Intent());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // After the login SDK signs out, the launch reports the lost login in a toast.
        MiSDK.signOut(app);
        TestSupport.startHome(new Intent());
        assertEquals("登录信息失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationIsReportedAtMostOncePerDayAndNotWhenRefused() {
        // Granting storage keeps the launch from stopping at a storage request; the update test
        // shows that refusing that request finishes the home.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(LOCATION);
        TestSupport.startHome(new Intent());
        // no position (code 62): nothing reported
        assertNull(server.appUsers.position(UID));

        // Resetting the last-check time to 0 makes the daily location check due again.
        PreferencesManager.getInstance().setLastCheckLocationPermission(0);
        LocationClient.setPosition(app, 31.2, 121.5, "上海");
        TestSupport.startHome(new Intent());
        assertEquals("上海", server.appUsers.position(UID).city);

        // A second position on a later launch without a reset is not reported; the first city
        // stays.
        LocationClient.setPosition(app, 39.9, 116.4, "北京");
        TestSupport.startHome(new Intent());
        assertEquals("上海", server.appUsers.position(UID).city);

        // Due again but with location denied, so the launch asks and refuseLastRequest refuses.
        PreferencesManager.getInstance().setLastCheckLocationPermission(0);
        shadowOf(app).denyPermissions(LOCATION);
        // Draining pending events first leaves the refusal's tracking event at index 0.
        AppEventTrack.getInstance().takePendingEvents();
        refuseLastRequest(TestSupport.startHome(new Intent()));
        assertEquals("上海", server.appUsers.position(UID).city);
        assertEquals("5.1.5.1.4482", AppEventTrack.getInstance().takePendingEvents().get(0).getElementId());
    }

    @Test
    public void updatePromptFollowsTheForceTwelveHourAndVersionRules() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Upgrades upgrades = server.upgrades;
        // installed is 154: nothing newer, so only the gift pre-download starts
        upgrades.publish(150, "1.5.0", true, "旧版", "https://example.com/150.apk");
        // Version 150 is below the installed build, so nothing opens even though it is forced.
        TestSupport.startHome(new Intent());
        assertNull(startedActivity());
        // With no update offered, the gift pre-download is the service started.
        assertEquals(GiftsPreDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Version 200 is newer and not forced, so the launch opens UpdateActivity carrying a
        // result with version code 200.
        upgrades.publish(200, "2.0.0", false, "新功能", "https://example.com/200.apk");
        MainActivity home = TestSupport.startHome(new Intent());
        Intent update = started();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(200, ((KnightsSelfUpdateResult) update.getSerializableExtra(UpdateActivity.EXTRA_RESULT)).versionCode);
        // the me-tab dot stands until the me tab is opened
        TextView meDot = MainActivityTabsTest.tab(home, 4).findViewById(R.id.tvTabDot);
        assertEquals(View.VISIBLE, meDot.getVisibility());
        MainActivityTabsTest.tab(home, 4).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, meDot.getVisibility());

        // The same non-forced version is not prompted again on the next launch, while a newer one
        // (201) is.
        TestSupport.startHome(new Intent());
        assertNull(startedActivity());
        upgrades.publish(201, "2.0.1", false, "修复", "https://example.com/201.apk");
        TestSupport.startHome(new Intent());
        assertEquals(UpdateActivity.class.getName(), startedActivity());
        upgrades.publish(202, "2.0.2", true, "必须更新", "https://example.com/202.apk");
        // The forced 202 is still prompted with 202 stored through setUpdateVersionCode.
        PreferencesManager.getInstance().setUpdateVersionCode(202);
        TestSupport.startHome(new Intent());
        assertEquals(UpdateActivity.class.getName(), startedActivity());

        // Location is granted so the last request is the storage one; refusing it finishes the
        // home.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(LOCATION);
        home = TestSupport.startHome(new Intent());
        refuseLastRequest(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void overlayPromptOnlyForUsersWithSkills() {
        TestSupport.startHome(new Intent());
        // Without skills the launch shows no popup.
        assertNull(shadowOf(app).getLatestPopupWindow());

        // Once the user has a skill the overlay popup appears; its positive button starts the
        // overlay settings screen for result with request code 17 and dismisses the popup.
        server.skills.addSkill(UID, "唱歌");
        MainActivity home = TestSupport.startHome(new Intent());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(home.getString(R.string.request_window_overlay_content_provider),
                ((TextView) popup.getContentView().findViewById(R.id.tvPopupTitle)).getText().toString());
        popup.getContentView().findViewById(R.id.tvPopupPositive).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(17, settings.requestCode);
        assertFalse(popup.isShowing());

        // In the lite build the launch does not even ask for the user's skills, checked among
        // requests sent after this point.
        PackageControllerUtil.setLitePackage(true);
        int sent = server.received().size();
        TestSupport.startHome(new Intent());
        assertFalse(server.received().subList(sent, server.received().size()).contains("aphrodite.skill.getuserskills"));
    }
}
