/*
 * Exercises Router's entry points against ARouter's real route tables. Each test resets shared
 * state, then checks the result through the intents the application started, the latest toast, or
 * the tab shown on the home screen. A missing route appears as ARouter's debug toast; NO_ROUTE
 * rebuilds that text from the path and its group, which is the first path segment.
 */
package com.valletro.aphrodite.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.ui.MainActivity;
import com.valletro.aphrodite.ui.MainActivityTabsTest;
import com.valletro.aphrodite.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private static final String NO_ROUTE = "There's no route matched!\n Path = [%s]\n Group = [%s]";

    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aphroditeSchemeLinkOpensTheHomeOnItsTabRunningOrNot() {
        Router.routeUrl(app, "aphrodite://enter_home?index=me");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The scheme is rewritten before a view intent is started; it carries only the new-task
        // flag, which a start from the application context requires.
        assertEquals("galaxy://enter_home?index=me", link.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals(MainActivity.class.getName(), link.resolveActivity(app.getPackageManager()).getClassName());
        // The same link must select the tab both when it starts the home screen and when it
        // reaches an already running home through newIntent.
        assertEquals("我的", MainActivityTabsTest.shownPage(TestSupport.startHome(link)));
        MainActivity home = TestSupport.startHome(new Intent());
        TestSupport.home().newIntent(link);
        assertEquals("我的", MainActivityTabsTest.shownPage(home));
        TestSupport.closeHome();
    }

    @Test
    public void httpUrlOpensTheH5PageWithoutATitleUnlessOneIsGiven() {
        Router.routeUrl(app, "http://localhost/help.html");
        assertH5Page("http://localhost/help.html");
        // JSON that mentions http goes to the H5 page too.
        String json = "{\"action\":\"http://localhost/faq.html\"}";
        Router.routeUrlWithTitle(app, json, "");
        // The whole JSON text becomes the url extra, and an empty title adds no title extra, just
        // as the plain-url call does.
        assertH5Page(json);
    }

    @Test
    public void jsonActionRoutesByPathAndBadJsonIsDropped() {
        // /im/enterIm belongs to another part of the app: ARouter (debug) reports the missing route.
        Router.routeUrl(app, "{\"action\":\"/im/enterIm\",\"params\":{\"id\":\"42\"}}");
        assertEquals(String.format(NO_ROUTE, "/im/enterIm", "im"), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertions see only toasts from the two calls that follow.
        ShadowToast.reset();
        Router.routeUrl(app, "{\"action\":\"/im/enterIm\",\"params\":{\"id\":\"abc\"}}");
        Router.routeUrl(app, "{\"action\":\"/im/enterIm\"");
        // A non-numeric id and truncated JSON both end with no toast and no started activity, so
        // neither navigation reached ARouter, which would have toasted the missing route.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void litePackageReturnsBeforeNavigating() {
        PackageControllerUtil.setLitePackage(true);
        Router.routeByPath("/room/enterRoom", "5");
        Router.createOrder(1L, 2L, "tag");
        Router.openRoom("/room/enterRoom", 5L, null, null, 0L, 0L);
        // With the lite flag set, all three calls return before ARouter, so not even the
        // missing-route toast appears; once the flag is off, createOrder reaches ARouter.
        assertNull(ShadowToast.getLatestToast());
        PackageControllerUtil.setLitePackage(false);
        Router.createOrder(1L, 2L, "tag");
        assertEquals(String.format(NO_ROUTE, "/orderModule/createOrder", "orderModule"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithFlagPassesItsIntoPageFlag() {
        // /orderModule/createOrder belongs to another part of the app: a plain activity stands behind it here.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/orderModule/createOrder",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/orderModule/createOrder", "orderModule", -1, -1)));
        Router.createOrderWithFlag(7L, false);
        // The default given to getBooleanExtra is the opposite of the expected value, so a missing
        // extra fails the assertion.
        assertFalse(shadowOf(app).getNextStartedActivity().getBooleanExtra("is_route_to_im", true));
        Router.createOrderWithFlag(7L, true);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("is_route_to_im", false));
    }

    private void assertH5Page(String url) {
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
        // hasExtra fails even when an empty title has been put as an extra.
        assertFalse(page.hasExtra("title"));
    }
}
