package com.valletro.aphrodite.relationship.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.aphrodite.model.pb.RelationC2S;
import com.aphrodite.server.StandInServer;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.relationship.R;
import com.valletro.aphrodite.ui.user.NewUserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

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
        for (long uid = 101; uid < 101 + count; uid++) {
            StandInServer.get().relations.addVisitor(ME, RelationC2S.RelationUserInfo.newBuilder().setUid(uid).setNickname("v" + uid).build());
        }
    }

    private static VisitorListActivity launch() {
        VisitorListActivity activity = Robolectric.buildActivity(VisitorListActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static LoadingAndRetryLayout states(VisitorListActivity activity) {
        return (LoadingAndRetryLayout) activity.findViewById(com.valletro.aphrodite.R.id.visitor_list_rv).getParent();
    }

    private static void scrollToEnd(VisitorListActivity activity) {
        RecyclerView rv = activity.findViewById(com.valletro.aphrodite.R.id.visitor_list_rv);
        rv.scrollToPosition(activity.adapter.getItemCount() - 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 470);
        TestSupport.idle();
    }

    @Test
    public void routeOpensVisitorList() {
        Router.routeByPath("/relation/visitorList", null);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(VisitorListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesFollowTheLastUidAndRowsOpenProfiles() {
        addVisitors(20);
        VisitorListActivity activity = launch();
        assertEquals(15, activity.adapter.getData().size());
        assertEquals(106L, activity.lastUid);

        scrollToEnd(activity);
        assertEquals(20, activity.adapter.getData().size());
        assertEquals(101L, activity.lastUid);
        assertEquals(LoadMoreStatus.End, activity.adapter.getLoadMoreModule().getLoadMoreStatus());

        RecyclerView rv = activity.findViewById(com.valletro.aphrodite.R.id.visitor_list_rv);
        rv.scrollToPosition(0);
        rv.layout(0, 0, 320, 470);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(120L, started.getLongExtra("user_id", 0));
    }

    @Test
    public void emptyListAndFailingPages() {
        VisitorListActivity empty = launch();
        assertEquals(View.VISIBLE, states(empty).emptyView.getVisibility());

        StandInServer.reset();
        VisitorListActivity failing = launch();
        assertEquals(View.VISIBLE, states(failing).retryView.getVisibility());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        TestSupport.signIn(ME, "me");
        addVisitors(20);
        states(failing).retryView.performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, states(failing).contentView.getVisibility());
        assertEquals(15, failing.adapter.getData().size());

        StandInServer.reset();
        scrollToEnd(failing);
        assertEquals(LoadMoreStatus.Fail, failing.adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(15, failing.adapter.getData().size());
        assertEquals(View.VISIBLE, states(failing).contentView.getVisibility());
    }

    @Test
    public void errorToastsFollowTheMessageRules() {
        VisitorListActivity activity = launch();
        activity.onVisitorListError("");
        assertEquals(activity.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        activity.onVisitorListError(activity.getString(R.string.connection_error));
        assertEquals(1, ShadowToast.shownToastCount());
        activity.onVisitorListError("busy");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }
}
