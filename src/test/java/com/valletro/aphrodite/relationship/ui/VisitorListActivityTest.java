/*
 * Drives VisitorListActivity against StandInServer's relation data for the signed-in user ME.
 * Visitors are added on the server, the activity is built and the looper idled. The test then
 * reads the adapter's data and lastUid, the states of the LoadingAndRetryLayout wrapping the list,
 * and the views of bound rows. Scrolling pages in further rows, and resetting the server makes
 * requests fail because the account is no longer known to it.
 */
package com.valletro.aphrodite.relationship.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aphrodite.model.pb.Account;
import com.aphrodite.model.pb.RelationC2S;
import com.aphrodite.server.StandInServer;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.utils.DateUtils;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.relationship.R;
import com.valletro.aphrodite.ui.user.NewUserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xiaomi.publicview.loadingandretry.LoadingAndRetryLayout;

@RunWith(RobolectricTestRunner.class)
public class VisitorListActivityTest {

    private static final long ME = 1L;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn(ME, "me");
    }

    private static void addVisitors(int count) {
        // Uids run from 101 to 100 + count in that order; the list shows the newest first, so with
        // 20 visitors the rows go from 120 down to 101.
        for (long uid = 101; uid < 101 + count; uid++) {
            StandInServer.get().relations.addVisitor(ME, RelationC2S.RelationUserInfo.newBuilder().setUid(uid).setNickname("v" + uid).build());
        }
    }

    private static VisitorListActivity launch() {
        VisitorListActivity activity = Robolectric.buildActivity(VisitorListActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static RecyclerView list(VisitorListActivity activity) {
        return activity.findViewById(R.id.visitor_list_rv);
    }

    private static LoadingAndRetryLayout states(VisitorListActivity activity) {
        // The list's direct parent is the state layout; this cast breaks if the nesting changes.
        return (LoadingAndRetryLayout) list(activity).getParent();
    }

    private static void scrollTo(VisitorListActivity activity, int position) {
        list(activity).scrollToPosition(position);
        // A layout at a fixed size binds the rows around the new position before idling; reaching
        // the end of the list is what makes the load-more module request the next page.
        list(activity).layout(0, 0, 320, 470);
        TestSupport.idle();
    }

    @Test
    public void routeOpensVisitorList() {
        Router.routeByPath("/relation/visitorList", null);
        assertEquals(VisitorListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesFollowTheLastUidAndRowsOpenProfiles() {
        addVisitors(20);
        VisitorListActivity activity = launch();
        // The first page holds 15 rows, 120 down to 106, and lastUid, the cursor for the next
        // request, is the uid of the last row.
        assertEquals(15, activity.adapter.getData().size());
        assertEquals(106L, activity.lastUid);

        scrollTo(activity, 15);
        assertEquals(20, activity.adapter.getData().size());
        // The second page brings the remaining five, 105 to 101; with nothing left to load, the
        // load-more status becomes End.
        assertEquals(101L, activity.lastUid);
        assertEquals(LoadMoreStatus.End, activity.adapter.getLoadMoreModule().getLoadMoreStatus());

        scrollTo(activity, 0);
        // Row 0 is uid 120, so its click opens that user's profile.
        row(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(120L, started.getLongExtra("user_id", 0));
    }

    @Test
    public void emptyListAndFailingPages() {
        VisitorListActivity empty = launch();
        // With no visitors the empty view shows instead of a blank list.
        assertEquals(View.VISIBLE, states(empty).emptyView.getVisibility());

        // After reset the user is unknown to the server, so the first page fails: the retry view
        // shows and the server's message is toasted.
        StandInServer.reset();
        VisitorListActivity failing = launch();
        assertEquals(View.VISIBLE, states(failing).retryView.getVisibility());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        TestSupport.signIn(ME, "me");
        addVisitors(20);
        // Once the user and visitors are back, a retry click reloads the first page into the
        // content view.
        states(failing).retryView.performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, states(failing).contentView.getVisibility());
        assertEquals(15, failing.adapter.getData().size());

        // A failing later page keeps the loaded rows and the content view and only sets load-more
        // to Fail, unlike a failing first page.
        StandInServer.reset();
        scrollTo(failing, 15);
        assertEquals(LoadMoreStatus.Fail, failing.adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(15, failing.adapter.getData().size());
        assertEquals(View.VISIBLE, states(failing).contentView.getVisibility());
    }

    @Test
    public void errorToastsFollowTheMessageRules() {
        VisitorListActivity activity = launch();
        // An empty message falls back to the generic failure string.
        activity.onVisitorListError("");
        assertEquals(activity.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        // The connection-error message shows no toast, so the count stays at the one toast above.
        activity.onVisitorListError(activity.getString(R.string.connection_error));
        assertEquals(1, ShadowToast.shownToastCount());
        activity.onVisitorListError("busy");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }

    private static View row(VisitorListActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void rowsFollowTheDisplayRules() {
        // Visitors are added in the order C, B, A and shown as A, B, C, so the last one added
        // comes first.
        RelationC2S.RelationUserInfo.Builder visitorC = RelationC2S.RelationUserInfo.newBuilder().setUid(203).setGender(2).setVisitCount(1)
                .setMarkCertificate(Account.MarkCertificate.newBuilder().setType(2));
        RelationC2S.RelationUserInfo.Builder visitorB = RelationC2S.RelationUserInfo.newBuilder().setUid(202).setOnline(false).setVisitCount(42);
        RelationC2S.RelationUserInfo.Builder visitorA = RelationC2S.RelationUserInfo.newBuilder().setUid(201).setGender(1).setBirthday("2000-01-01")
                .setLevel(5).setOnline(true).setLiangNumber(8888).setVisitCount(1500).setNewVisitFlag(true)
                .setMarkCertificate(Account.MarkCertificate.newBuilder().setType(1));
        for (RelationC2S.RelationUserInfo.Builder visitor : new RelationC2S.RelationUserInfo.Builder[]{visitorC, visitorB, visitorA}) {
            StandInServer.get().relations.addVisitor(ME, visitor.build());
        }
        VisitorListActivity activity = launch();

        View rowA = row(activity, 0);
        assertEquals(String.valueOf(DateUtils.getAge(DateUtils.parseDate("2000-01-01"))), text(rowA, R.id.tv_age));
        assertEquals(R.drawable.home_tab_boy_corner_bg, shadowOf(rowA.findViewById(R.id.tv_age).getBackground()).getCreatedFromResId());
        assertEquals("Lv.5", text(rowA, R.id.tv_level));
        assertEquals(View.VISIBLE, shown(rowA, R.id.iv_online));
        assertEquals("ID:8888", text(rowA, R.id.tv_identify));
        assertEquals(0xFFEFA300, ((TextView) rowA.findViewById(R.id.tv_identify)).getCurrentTextColor());
        // A count above 999 is capped in the text, as 1500 shows.
        assertEquals("来访999+次", text(rowA, R.id.tv_visitor_count));
        // Row A, which carries the new-visit flag, has a tinted background; row B, without it,
        // stays white.
        assertEquals(0x268C6BFE, ((ColorDrawable) rowA.getBackground()).getColor());
        assertEquals(View.VISIBLE, shown(rowA, R.id.mark_vip_iv));

        View rowB = row(activity, 1);
        // Row B has no gender, level or mark certificate and is offline, so those views are GONE
        // rather than blank.
        for (int id : new int[]{R.id.tv_age, R.id.tv_level, R.id.iv_online, R.id.mark_vip_iv}) {
            assertEquals(View.GONE, shown(rowB, id));
        }
        // Without a liang number the plain uid is shown, in a different color from row A's.
        assertEquals("ID:202", text(rowB, R.id.tv_identify));
        assertEquals(0x80000000, ((TextView) rowB.findViewById(R.id.tv_identify)).getCurrentTextColor());
        assertEquals("来访42次", text(rowB, R.id.tv_visitor_count));
        assertEquals(Color.WHITE, ((ColorDrawable) rowB.getBackground()).getColor());

        View rowC = row(activity, 2);
        assertEquals(R.drawable.home_tab_girl_corner_bg, shadowOf(rowC.findViewById(R.id.tv_age).getBackground()).getCreatedFromResId());
        // Gender alone picks the age badge's background; without a birthday its text stays empty.
        assertEquals("", text(rowC, R.id.tv_age));
        // Row C, with a visit count of 1, hides the count view.
        assertEquals(View.GONE, shown(rowC, R.id.tv_visitor_count));
        assertEquals(View.VISIBLE, shown(rowC, R.id.mark_vip_iv));

        // A new activity is launched so its rows bind under the restricted flag, which hides level
        // and mark and shows the uid even though a liang number is set.
        PackageControllerUtil.setRestrictedPackage(true);
        rowA = row(launch(), 0);
        assertEquals(View.GONE, shown(rowA, R.id.tv_level));
        assertEquals("ID:201", text(rowA, R.id.tv_identify));
        assertEquals(View.GONE, shown(rowA, R.id.mark_vip_iv));
    }
}
