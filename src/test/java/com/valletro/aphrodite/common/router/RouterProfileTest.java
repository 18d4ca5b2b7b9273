/*
 * Checks that Router.openWithUid resolves the profile path through ARouter to
 * NewUserProfileActivity and passes the uid as the user_id long extra. reset() restarts ARouter
 * first so its route tables belong to this application. The intent is read from the application's
 * shadow because the application is the context that starts it.
 */
package com.valletro.aphrodite.common.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.ui.user.NewUserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterProfileTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void openWithUidOpensTheProfileOfThatUser() {
        Application app = RuntimeEnvironment.getApplication();
        Router.openWithUid("/account/userProfile", 42L, app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("user_id", 0L));
    }
}
