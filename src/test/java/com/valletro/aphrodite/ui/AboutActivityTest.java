/*
 * Checks AboutActivity's version text and terms link, and the channel switcher that tapping the
 * icon opens. Each test resets state and sets the package channel to TEST before building the
 * activity, so the channel in the toast is known. Tap timing follows ShadowSystemClock, which the
 * instrumented activity reads as its clock. Ten quick taps open the switcher; nine taps, or a
 * tenth tap after an eleven-second gap, do nothing.
 */
package com.valletro.aphrodite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mi.mimsgsdk.upload.PreferenceUtils;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.AppConfig;
import com.valletro.aphrodite.common.Constants;
import com.valletro.aphrodite.common.rpc.milink.ChannelType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The icon taps read System.currentTimeMillis: instrumenting the activity puts it on the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.valletro.aphrodite.ui.AboutActivity")
public class AboutActivityTest {

    private Application app;
    private AboutActivity about;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.setChannel("TEST");
        app = RuntimeEnvironment.getApplication();
        about = Robolectric.setupActivity(AboutActivity.class);
    }

    @Test
    public void showsTheVersionAndOpensTheTermsPage() {
        assertEquals("V1.5.4", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
        about.findViewById(R.id.layoutTerms).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The terms click only starts an intent; building WebViewActivity from that intent shows
        // which URL is really loaded and which title is set.
        WebViewActivity h5 = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The WebView is taken as the first child of the content frame, so the activity must add
        // it as its root view.
        WebView webView = (WebView) ((ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConfig.TERMS_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("服务条款", h5.getTitle().toString());
    }

    @Test
    public void tenQuickTapsShowTheChannelsAndTheSwitcher() {
        tap(10);
        assertEquals("可以开启其他环境了,当前渠道号:" + Constants.getPersistedChannel() + ",APK渠道号TEST",
                ShadowToast.getTextOfLatestToast());
        PopupWindow switcher = shadowOf(app).getLatestPopupWindow();
        ((ViewGroup) switcher.getContentView()).getChildAt(ChannelType.ONLINE.ordinal() + 1).performClick();
        assertEquals("ONLINE", PreferenceUtils.getString(app, "pref_channel", null));
        assertFalse(switcher.isShowing());
    }

    @Test
    public void nineTapsOrTenSlowTapsDoNothingButTenQuickTapsAfterThemDo() {
        tap(9);
        assertNull(ShadowToast.getLatestToast());
        // Moving the clock past the gap makes the next tap start a new count, so the earlier nine
        // do not add to it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        tap(1);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        // After another gap, nine quick taps followed by a tenth reach the count and show both the
        // toast and the switcher.
        tap(9);
        assertNull(ShadowToast.getLatestToast());
        tap(1);
        assertNotNull(ShadowToast.getLatestToast());
        assertNotNull(shadowOf(app).getLatestPopupWindow());
    }

    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            about.findViewById(R.id.about_icon).performClick();
        }
    }
}
