/*
 * Robolectric tests for NewUserProfileActivity that fill the StandInServer's Profiles with
 * business info, labels, rooms and tracks, open the profile through the app router and then read
 * the views. Every test goes through open, which routes to the profile, starts the activity from
 * the intent the router started and idles until the answers have been applied to the views. The
 * restricted package flag is set through a static call, so the test that turns it on turns it off
 * again before its next open.
 */
package com.valletro.aphrodite.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aphrodite.model.pb.Account;
import com.aphrodite.server.StandInServer;
import com.google.android.material.appbar.AppBarLayout;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.account.user.ui.ReportActivity;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewUserProfileActivityTest {

    /**
     * Robolectric's application: open routes through it, and the tests read the intents it was
     * asked to start from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        TestSupport.reset();
        server = StandInServer.get();
        // User 2 must be in Accounts because every Profiles handler answers NO_SUCH_USER for a uid
        // Accounts does not know. signIn makes uid 1 the viewer, so open(1L) shows the own profile
        // and open(2L) shows another user's.
        TestSupport.signIn(1L, "me");
        server.accounts.addUser(2L, "star");
    }

    /**
     * Opens the profile the way the app does: Router starts an intent on the application, and the
     * test takes that intent and drives the activity through create, start and resume with it. The
     * final idle lets the answers the activity asked for arrive before the caller reads any view.
     */
    private NewUserProfileActivity open(long uid) {
        Router.openWithUid("/account/userProfile", uid, app);
        // getNextStartedActivity also removes the intent from the shadow queue, so later reads in
        // a test only see intents started after this one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewUserProfileActivity activity = Robolectric.buildActivity(NewUserProfileActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * Business info with every decoration set: level 12, an avatar frame, liang number 8888, a
     * certificate of type 2 titled Golden and a nobility medal. No retCode is set here because
     * setBusinessInfo adds retCode 0 before it stores the answer.
     */
    private static Account.BusinessInfoRsp.Builder fullInfo() {
        return Account.BusinessInfoRsp.newBuilder()
                .setLevel(Account.UserRankInfo.newBuilder().setLevel(12))
                .setUserImageFrame(Account.UserImageFrame.newBuilder().setDynamicResourceUrl("https://frames.example/1.svga"))
                .setLiangNumber(8888)
                .setMarkCertificate(Account.MarkCertificate.newBuilder().setType(2).setTitle("Golden"))
                .setUserNobility(Account.UserNobility.newBuilder()
                        .setNobilityInfo(Account.NobilityInfo.newBuilder().setNobilityMedal("file:///medal.png")));
    }

    /**
     * Only valid for ids of TextViews; any other view fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void profileShowsBusinessInfoAndLabelsWithTheSelectedOneMarked() {
        server.profiles.setBusinessInfo(2L, fullInfo());
        // addLabel sets selected to the label count before it appends, so funny becomes index 1,
        // the second child. shy is stored with enabled false.
        server.profiles.addLabel(2L, "calm", true, 0xFF3D8BFF, false);
        server.profiles.addLabel(2L, "funny", true, 0xFFFF0000, true);
        server.profiles.addLabel(2L, "shy", false, 0xFF00FF00, false);

        NewUserProfileActivity activity = open(2L);
        // The level is shown with a Lv. prefix. The liang number replaces the uid in userIdTv and
        // has its own colour, 0xFFE69D00.
        assertEquals("Lv.12", text(activity, R.id.levelTv));
        assertEquals(View.VISIBLE, visibility(activity, R.id.avatarFrame));
        assertEquals("8888", text(activity, R.id.userIdTv));
        assertEquals(0xFFE69D00, ((TextView) activity.findViewById(R.id.userIdTv)).getCurrentTextColor());
        assertEquals("Golden", text(activity, R.id.vipLabelTv));
        // Index 0 of getCompoundDrawables is the left drawable, which the certificate label
        // carries next to its title.
        assertNotNull(((TextView) activity.findViewById(R.id.vipLabelTv)).getCompoundDrawables()[0]);
        assertEquals(View.VISIBLE, visibility(activity, R.id.nobilityIv));
        // This test calls no setRoom for user 2, so Profiles.room returns no roomInfo and the
        // enter-room button stays GONE.
        assertEquals(View.GONE, visibility(activity, R.id.enterRoomTv));

        ViewGroup labels = activity.findViewById(R.id.flProfileCharacterLabel);
        // There is one child per label in server order, disabled ones included: calm, funny, shy.
        assertEquals(3, labels.getChildCount());
        TextView calm = (TextView) labels.getChildAt(0);
        TextView funny = (TextView) labels.getChildAt(1);
        assertEquals("funny", funny.getText().toString());
        // The selected label takes its textColor and a left drawable, while calm, which is not
        // selected, has no drawable.
        assertEquals(0xFFFF0000, funny.getCurrentTextColor());
        assertNotNull(funny.getCompoundDrawables()[0]);
        assertNull(calm.getCompoundDrawables()[0]);
        // shy was added with enabled false, so its view is disabled.
        assertFalse(labels.getChildAt(2).isEnabled());
    }

    @Test
    public void observerHidesWhatTheAnswerLacksAndIgnoresFailures() {
        // The default frame and nobility messages carry no url or medal, and no liang number or
        // certificate is set, so every decoration they drive must be hidden.
        server.profiles.setBusinessInfo(2L, Account.BusinessInfoRsp.newBuilder()
                .setLevel(Account.UserRankInfo.newBuilder().setLevel(5))
                .setUserImageFrame(Account.UserImageFrame.getDefaultInstance())
                .setUserNobility(Account.UserNobility.getDefaultInstance()));
        NewUserProfileActivity plain = open(2L);
        assertEquals("Lv.5", text(plain, R.id.levelTv));
        // A missing frame makes avatarFrame INVISIBLE rather than GONE, so it keeps its space.
        // Without a liang number, userIdTv shows the uid 2 in plain black.
        assertEquals(View.INVISIBLE, visibility(plain, R.id.avatarFrame));
        assertEquals("2", text(plain, R.id.userIdTv));
        assertEquals(0xFF000000, ((TextView) plain.findViewById(R.id.userIdTv)).getCurrentTextColor());
        assertEquals(View.GONE, visibility(plain, R.id.vipLabelTv));
        assertEquals(View.GONE, visibility(plain, R.id.nobilityIv));

        // The restricted package shows no decoration whatever the answer holds.
        server.profiles.setBusinessInfo(2L, fullInfo());
        PackageControllerUtil.setRestrictedPackage(true);
        NewUserProfileActivity restricted = open(2L);
        // Only the decorations are dropped; the level still shows.
        assertEquals("Lv.12", text(restricted, R.id.levelTv));
        assertEquals(View.INVISIBLE, visibility(restricted, R.id.avatarFrame));
        assertEquals("2", text(restricted, R.id.userIdTv));
        assertEquals(View.GONE, visibility(restricted, R.id.vipLabelTv));
        assertEquals(View.GONE, visibility(restricted, R.id.nobilityIv));
        // The flag is turned off before the next open, which expects the nobility medal to be
        // shown again.
        PackageControllerUtil.setRestrictedPackage(false);

        // A failed answer (the server no longer knows the user) leaves the profile as it was.
        NewUserProfileActivity full = open(2L);
        StandInServer.reset();
        // The ViewModel is taken from the same activity, so this reload feeds the observer bound
        // to full. The idle delivers the failed answer before the checks run.
        new ViewModelProvider(full).get(UserProfileViewModel.class).load(2L);
        TestSupport.idle();
        assertEquals("Lv.12", text(full, R.id.levelTv));
        assertEquals("8888", text(full, R.id.userIdTv));
        assertEquals(View.VISIBLE, visibility(full, R.id.nobilityIv));
    }

    @Test
    public void scrollingTheAppBarFadesInTheToolbarAndShowsTheTitleAbove80Percent() {
        // This opens the own profile with no server data, because the test only drives the
        // AppBarLayout.
        NewUserProfileActivity activity = open(1L);
        AppBarLayout bar = activity.findViewById(R.id.appBar);
        // The behavior is read from the layout params because the scroll is fed straight to it,
        // with flTracks as the nested scrolling target, instead of through a touch gesture.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        int range = bar.getTotalScrollRange();

        // Pre-scrolling by range / 2 uses integer division, so an odd range such as 301 gives
        // 150/301 ≈ 0.498. The 0.02 tolerance allows for that.
        behavior.onNestedPreScroll(parent, bar, activity.findViewById(R.id.flTracks), 0, range / 2, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(0.5f, activity.findViewById(R.id.toolbarBg).getAlpha(), 0.02f);
        // At half scroll the nickname and avatar in the title bar stay GONE. They appear only at
        // the fully scrolled position checked next.
        assertEquals(View.GONE, visibility(activity, R.id.tvNicknameTitle));
        assertEquals(View.GONE, visibility(activity, R.id.ivAvatarTitle));

        // This asks for a full range more, but the bar cannot scroll past its total range, so the
        // offset ends at the full range and the alpha reaches 1.
        behavior.onNestedPreScroll(parent, bar, activity.findViewById(R.id.flTracks), 0, range, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(1f, activity.findViewById(R.id.toolbarBg).getAlpha(), 0.02f);
        assertEquals(View.VISIBLE, visibility(activity, R.id.tvNicknameTitle));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ivAvatarTitle));
    }

    @Test
    public void enterRoomRoutesTheRoomIdOnceRecordingIsAllowed() {
        // /room/enterRoom belongs to another part of the app: a plain activity stands behind it here.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/room/enterRoom",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/room/enterRoom", "room", -1, -1)));
        server.profiles.setRoom(2L, 555L);
        NewUserProfileActivity activity = open(2L);
        // The activity keeps the room from Profiles.room in roomInfo, and the click later sends
        // this id.
        assertEquals(555L, activity.roomInfo.getRoomId());

        // The permission is denied first, so the click must ask for RECORD_AUDIO. The test then
        // answers that request itself with the code and permissions the activity sent.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.enterRoomTv).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        // The first queued intent is the permission request made by the click. The null after it
        // shows that a denial routes to no room.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the permission is granted, the click routes at once without asking, and the room id
        // goes with the intent as the long extra roomId.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.enterRoomTv).performClick();
        assertEquals(555L, shadowOf(app).getNextStartedActivity().getLongExtra("roomId", 0L));
    }

    /**
     * Opens the options for the track at the given position by clicking its more button. The
     * dialog belongs to an AppOptionsDialogFragment in the track fragment's child manager, under
     * the tag app_options.
     */
    private static AlertDialog openOptions(PersonalAudioTrackFragment tracks, int position) {
        RecyclerView list = (RecyclerView) tracks.getView();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTrackMore).performClick();
        TestSupport.idle();
        AppOptionsDialogFragment options = (AppOptionsDialogFragment) tracks.getChildFragmentManager().findFragmentByTag("app_options");
        return (AlertDialog) options.getDialog();
    }

    private static PersonalAudioTrackFragment tracks(NewUserProfileActivity activity) {
        // The track list is the fragment placed in the activity's flTracks container.
        return (PersonalAudioTrackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flTracks);
    }

    @Test
    public void trackOptionsClearOwnTrackOrReportTheOwner() {
        // Track ids come from a single counter in Profiles, so morning gets a lower id than night.
        // Both tracks belong to the own user 1.
        server.profiles.addTrack(1L, "morning");
        server.profiles.addTrack(1L, "night");
        PersonalAudioTrackFragment own = tracks(open(1L));

        // Cancelling the dialog for the second track must reset the remembered selection to null
        // and -1. That way the delete below can only act on the row opened next.
        openOptions(own, 1).cancel();
        TestSupport.idle();
        assertNull(own.selection.item);
        assertEquals(-1, own.selection.position);

        // On the own profile, the first option deletes the track. Profiles.deleteTrack removes
        // morning by its id, the server keeps only night, and the list shows one row.
        openOptions(own, 0).getListView().performItemClick(null, 0, 0);
        TestSupport.idle();
        assertEquals(1, server.profiles.tracks(1L).size());
        assertEquals("night", server.profiles.tracks(1L).get(0).getTitle());
        assertEquals(1, ((RecyclerView) own.getView()).getAdapter().getItemCount());

        server.profiles.addTrack(2L, "song");
        PersonalAudioTrackFragment others = tracks(open(2L));
        // On another user's profile, the same first option reports instead. It starts
        // ReportActivity with the track owner's uid 2.
        openOptions(others, 0).getListView().performItemClick(null, 0, 0);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2L, report.getLongExtra(ReportActivity.EXTRA_TARGET_UID, 0L));
    }
}
