/*
 * Checks MainActivity's bottom tab bar: tab count per build, which page shows at launch or after a
 * link, taps with their tracking event and repeat-tap broadcast, unread and order badges, back
 * handling, resume cleanup and recreation. Pages are HomeTabFragment instances whose root view is
 * a TextView, so shownPage reads the visible one's text. tab() returns the bar's child at a
 * position, 0 to 4 in the full build, and barImage the resource id the bar background came from.
 * setUp and tearDown reset state, sign in user 42 and close the home around each test.
 */
package com.valletro.aphrodite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.aphrodite.model.pb.Notice;
import com.aphrodite.server.Inbox;
import com.aphrodite.server.StandInServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.rpc.milink.push.PushType;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.event.AppEventTrack;
import com.valletro.aphrodite.ui.widget.tab.SimpleTabView;
import com.xiaomi.gamecenter.sdk.FloatRoomManager;
import com.xiaomi.gamecenter.sdk.FloatRoomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    private static final long UID = 42L;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn(UID, "tester");
    }

    @After
    public void tearDown() {
        TestSupport.closeHome();
    }

    /**
     * Returns the text of the first HomeTabFragment that is not hidden, or null if none is shown.
     */
    public static String shownPage(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTabFragment && !f.isHidden()) {
                // The cast relies on each page's root view being a single TextView.
                return ((TextView) f.getView()).getText().toString();
            }
        }
        return null;
    }

    /**
     * Package-private so MainActivityPromptsTest can reach the me tab at position 4.
     */
    static View tab(MainActivity activity, int position) {
        return ((LinearLayout) activity.findViewById(R.id.llBottom)).getChildAt(position);
    }

    private static int barImage(MainActivity activity) {
        // Compares the drawable's source resource id, not its pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.ivBottomBg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fullBuildShowsFiveTabsOpensOnVoiceMatchAndSwitchesOnTap() {
        MainActivity home = TestSupport.startHome(new Intent());
        assertEquals(5, ((LinearLayout) home.findViewById(R.id.llBottom)).getChildCount());
        // Position 2 is a SimpleTabView, unlike the other tabs checked by position only.
        assertTrue(tab(home, 2) instanceof SimpleTabView);
        assertEquals("语音匹配", shownPage(home));
        // The bar uses the dark image on the launch page and switches to the plain one on the
        // message tab.
        assertEquals(R.drawable.image_main_bottom_dark, barImage(home));

        // Draining first makes the last pending event after the tap the tab click.
        AppEventTrack.getInstance().takePendingEvents();
        tab(home, 3).performClick();
        assertEquals("消息", shownPage(home));
        assertTrue(tab(home, 3).isSelected());
        assertEquals(R.drawable.image_main_bottom, barImage(home));
        List<AppEventTrack.Event> events = AppEventTrack.getInstance().takePendingEvents();
        assertEquals("5.20.1.3.20", events.get(events.size() - 1).getElementId());

        // Tapping the already-selected tab posts its key on main_tab_double_click; one repeat tap
        // gives exactly one message entry.
        List<Object> repeats = new ArrayList<>();
        LiveEventBus.get("main_tab_double_click").observeForever(repeats::add);
        tab(home, 3).performClick();
        TestSupport.idle();
        assertEquals(Collections.singletonList("message"), repeats);
    }

    @Test
    public void liteBuildShowsFourTabs() {
        // The lite flag is set before startHome since the bar is built at launch; that build has
        // four tabs, starts on tab 0 and uses the normal bar image.
        PackageControllerUtil.setLitePackage(true);
        MainActivity home = TestSupport.startHome(new Intent());
        assertEquals(4, ((LinearLayout) home.findViewById(R.id.llBottom)).getChildCount());
        assertTrue(tab(home, 0).isSelected());
        assertEquals("语音匹配", shownPage(home));
        assertEquals(R.drawable.image_main_bottom_normal, barImage(home));
    }

    @Test
    public void launchAndLaterLinksChooseTheTab() {
        // index picks the tab by key and indexChild is passed on to that page; a route_url with an
        // index query does the same; an unknown key falls back to the default page.
        assertEquals("消息", shownPage(TestSupport.startHome(new Intent().putExtra("index", "message"))));
        assertEquals("我的 · orders", shownPage(TestSupport.startHome(
                new Intent().putExtra("index", "me").putExtra("indexChild", "orders"))));
        assertEquals("我的", shownPage(TestSupport.startHome(
                new Intent().putExtra("route_url", "galaxy://enter_home?index=me"))));
        assertEquals("语音匹配", shownPage(TestSupport.startHome(new Intent().putExtra("index", "nowhere"))));
        // Closing first makes Router.openHome start a fresh MainActivity, and that intent then
        // starts the home.
        TestSupport.closeHome();
        Router.openHome("me", null);
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        MainActivity home = TestSupport.startHome(routed);
        assertEquals("我的", shownPage(home));
        // On the running home a known key switches tabs and an unknown one keeps the current tab,
        // unlike at launch.
        TestSupport.home().newIntent(new Intent().putExtra("route_url", "galaxy://enter_home?index=message"));
        assertEquals("消息", shownPage(home));
        TestSupport.home().newIntent(new Intent().putExtra("index", "nowhere"));
        assertEquals("消息", shownPage(home));
    }

    @Test
    public void badgesFollowUnreadAndOrderPushes() {
        MainActivity home = TestSupport.startHome(new Intent());
        TextView messageDot = tab(home, 3).findViewById(R.id.tvTabDot);
        TextView meDot = tab(home, 4).findViewById(R.id.tvTabDot);
        Inbox inbox = StandInServer.get().inbox;
        // Two messages show 2 on the message dot.
        inbox.sendMessage(UID);
        inbox.sendMessage(UID);
        TestSupport.idle();
        assertEquals(View.VISIBLE, messageDot.getVisibility());
        assertEquals("2", messageDot.getText().toString());
        // a push without a count leaves the dot as it is
        StandInServer.get().push(PushType.UNREAD.command, Notice.UnreadPush.getDefaultInstance());
        TestSupport.idle();
        assertEquals("2", messageDot.getText().toString());
        // Reading all messages hides the dot.
        inbox.readMessages(UID);
        TestSupport.idle();
        assertEquals(View.GONE, messageDot.getVisibility());

        // another user's message and orders are not this user's
        inbox.sendMessage(UID + 1);
        inbox.placeOrder(UID + 1);
        TestSupport.idle();
        assertEquals(View.GONE, messageDot.getVisibility());
        assertEquals(View.GONE, meDot.getVisibility());

        // Two orders placed and one taken keep the me dot visible; taking the second hides it.
        inbox.placeOrder(UID);
        inbox.placeOrder(UID);
        inbox.takeOrder(UID);
        TestSupport.idle();
        assertEquals(View.VISIBLE, meDot.getVisibility());
        inbox.takeOrder(UID);
        TestSupport.idle();
        assertEquals(View.GONE, meDot.getVisibility());
    }

    @Test
    public void backMovesTheTaskBackResumeTidiesUpAndRecreateKeepsTheTab() {
        MainActivity home = TestSupport.startHome(new Intent().putExtra("index", "me"));
        // With no other callback, back moves the task to the back and does not finish the home.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
        boolean[] handled = {false};
        // A callback registered later on the dispatcher is called first, so it handles back in
        // place of the home.
        home.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handled[0] = true;
            }
        });
        home.onBackPressed();
        assertTrue(handled[0]);

        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        // Resume clears posted notifications and resets the float-room x position to 0.
        notifications.notify(1, new Notification());
        FloatRoomManager.getInstance().floatRoomView = new FloatRoomView(home);
        FloatRoomManager.getInstance().positionX = 100;
        TestSupport.home().pause().resume();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, FloatRoomManager.getInstance().positionX);

        // the restored home keeps its tab over the launch link, and a tap on another switches at once
        tab(home, 3).performClick();
        // Recreation restores the message tab even though the launch intent asked for me.
        TestSupport.home().recreate();
        TestSupport.idle();
        home = TestSupport.home().get();
        assertEquals("消息", shownPage(home));
        tab(home, 0).performClick();
        assertEquals("聊天室", shownPage(home));
    }
}
