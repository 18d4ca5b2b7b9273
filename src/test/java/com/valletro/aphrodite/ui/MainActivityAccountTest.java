/*
 * Drives MainActivity under Robolectric against the StandInServer to check account handling: the
 * login-permission check with its ban dialog, the log-report, kick-out and token-expiry pushes,
 * and the logout result path. setUp resets shared state through TestSupport and signs in user 42,
 * and tearDown closes the home, so each test starts signed in with no home open. Ban cases go
 * through banAndCheck, which replaces the server's bans, flips the fast-login state to rerun the
 * check, drains the looper and returns the newest popup for text() to read.
 */
package com.valletro.aphrodite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aphrodite.model.pb.account.Account.BanType;
import com.aphrodite.server.Bans;
import com.aphrodite.server.StandInServer;
import com.ishumei.smantifraud.SmAntiFraud;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.chat.RoomService;
import com.valletro.aphrodite.common.data.manager.AccountManager;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;
import com.xiaomi.gamecenter.sdk.DeviceIdentifiers;
import com.xiaomi.gamecenter.sdk.GlobalStateManager;
import com.xiaomi.gamecenter.sdk.MiLinkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAccountTest {

    /**
     * Signed-in user id; key() and the expected account texts print it as 42.
     */
    private static final long UID = 42L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reset must come before signIn so the sign-in is not wiped.
        TestSupport.reset();
        TestSupport.signIn(UID, "tester");
    }

    @After
    public void tearDown() {
        TestSupport.closeHome();
    }

    /**
     * Newest popup window, or null if none has been shown; the ban, kick-out and expiry dialogs
     * are all read through it.
     */
    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * A hidden view yields null instead of its old text, which lets the test tell an absent appeal
     * line from a shown one.
     */
    private static String text(PopupWindow popup, int id) {
        TextView view = popup.getContentView().findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Keys must equal the identifiers the client reports (the oaid and client address set in the
     * first test, the anti-fraud device id), or the ban would not match; other types such as
     * Account or Black use the user id, so Account gives 42.
     */
    private static String key(BanType type) {
        switch (type) {
            case Shumei:
                return SmAntiFraud.getDeviceId();
            case IP:
                return "net-7";
            case Device:
                return "oaid-7";
            default:
                return String.valueOf(UID);
        }
    }

    /** Bans the login by the given types and runs the fast-login check again. */
    private PopupWindow banAndCheck(String why, BanType... types) {
        Bans bans = StandInServer.get().bans;
        // Clearing first means each call bans only the listed types, so earlier cases do not leak
        // into later texts.
        bans.clear();
        for (BanType type : types) {
            // Every ban has the same title, read back as the popup title; why becomes the reason
            // in the appeal text.
            bans.ban(type, key(type), "封禁", why);
        }
        // Setting fast-login state to true reruns the login-permission check without starting a
        // new home.
        GlobalStateManager.getInstance().setFastLoginState(true);
        // Lets the check's request and the dialog it opens finish on the main looper before the
        // popup is read.
        TestSupport.idle();
        return popup();
    }

    @Test
    public void loginPermissionShowsTheBanDialogWithTheAppealTextPerBanType() {
        // With no bans the launch sends the permission request, shows no popup and stores the user
        // id as the push alias.
        MainActivity home = TestSupport.startHome(new Intent());
        assertTrue(StandInServer.get().received().contains("aphrodite.account.permissionlogin"));
        assertNull(popup());
        assertEquals(String.valueOf(UID), app.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("alias", null));

        // Set before banning, because key() uses the same literals and the server compares them
        // with what the client reports.
        DeviceIdentifiers.oaid = "oaid-7";
        StandInServer.get().bans.clientAddress = "net-7";
        PopupWindow shumei = banAndCheck("", BanType.Shumei);
        assertEquals("封禁", text(shumei, R.id.tvPopupTitle));
        assertEquals(home.getString(R.string.device_ban_appeal), text(shumei, R.id.tvPopupContent));
        // A ban also stops RoomService's foreground mode, seen as the next started service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RoomService.class.getName(), service.getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", service.getAction());

        // The Black type hides the content line, so text() returns null.
        assertNull(text(banAndCheck("", BanType.Black), R.id.tvPopupContent));
        assertEquals("您的IP（net-7）因刷屏被封禁，如有疑问请联系客服申诉",
                text(banAndCheck("刷屏", BanType.IP), R.id.tvPopupContent));
        assertEquals("您的设备（oaid-7）已被封禁，如有疑问请联系客服申诉",
                text(banAndCheck("", BanType.Device), R.id.tvPopupContent));
        // With two types the names and keys are joined in the order the types were passed.
        assertEquals("您的IP，设备（net-7，oaid-7）已被封禁，如有疑问请联系客服申诉",
                text(banAndCheck("", BanType.IP, BanType.Device), R.id.tvPopupContent));
        // A reason sits between the key and the ending; without one the fixed wording is used, as
        // the next case shows.
        assertEquals("您的账号（42）因违规被封禁，如有疑问请联系客服申诉",
                text(banAndCheck("违规", BanType.Account), R.id.tvPopupContent));
        assertEquals("您的账号（42）已被封禁，如有疑问请联系客服申诉",
                text(banAndCheck("", BanType.Account), R.id.tvPopupContent));
    }

    @Test
    public void logReportKickOutLogoutAndTokenExpiry() {
        StandInServer server = StandInServer.get();
        TestSupport.startHome(new Intent());
        // A log-report push with no payload makes the client upload a log naming the server as its
        // cause.
        server.push(PushType.LOG_REPORT.command, null);
        assertTrue(server.appUsers.logs(UID).get(0).contains("report log from server"));

        // A kick-out arriving with no home running is kept and shown as a dialog when the next
        // home starts.
        server.push(PushType.KICK_OUT.command, null);
        MainActivity home = TestSupport.startHome(new Intent());
        PopupWindow atLaunch = popup();
        assertEquals(home.getString(R.string.kick_out_tips), text(atLaunch, R.id.tvPopupTitle));
        // a kick-out while the home runs shows the same dialog at once; its OK ends the link
        server.push(PushType.KICK_OUT.command, null);
        TestSupport.idle();
        // A different popup from the launch one shows the running home reacted to the push itself.
        assertNotSame(atLaunch, popup());
        assertEquals(home.getString(R.string.kick_out_tips), text(popup(), R.id.tvPopupTitle));
        // OK clears the kicked-out flag and finishes the home.
        popup().getContentView().findViewById(R.id.tvPopupPositive).performClick();
        assertFalse(MiLinkManager.getInstance().isKickedOut());
        assertTrue(home.isFinishing());

        // The result pair 12001/12002 runs logout: the server marks the user offline, the local
        // user id becomes -1 and a new MainActivity is started.
        home.onActivityResult(12001, 12002, null);
        TestSupport.idle();
        assertFalse(server.accounts.user(UID).online);
        assertEquals(-1, AccountManager.getInstance().getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // without a signed-in user the server is not asked
        int sent = server.received().size();
        // The logout above left no user, so this result must not send a service-logout request.
        TestSupport.startHome(new Intent()).onActivityResult(12001, 12002, null);
        TestSupport.idle();
        assertFalse(server.received().subList(sent, server.received().size()).contains("aphrodite.account.servicelogout"));

        TestSupport.signIn(UID, "tester");
        home = TestSupport.startHome(new Intent());
        // Drops queued launches so the final assertion sees only the one started from the expiry
        // dialog.
        shadowOf(app).clearNextStartedActivities();
        server.push(PushType.TOKEN_EXPIRED.command, null);
        TestSupport.idle();
        PopupWindow expired = popup();
        assertEquals(home.getString(R.string.user_token_expired_tips), text(expired, R.id.tvPopupTitle));
        // The user is cleared when the push arrives, before the dialog is confirmed.
        assertEquals(-1, AccountManager.getInstance().getUserId());
        expired.getContentView().findViewById(R.id.tvPopupPositive).performClick();
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
