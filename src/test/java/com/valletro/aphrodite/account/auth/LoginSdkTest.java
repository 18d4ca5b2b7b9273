/*
 * Checks that quick login is set up when the app starts, and that initLoginSdk picks the business
 * id by package type. The first two assertions depend on application start-up having already
 * filled QuickLoginHolder with this application and a 1500 prefetch timeout. The lite flag is then
 * set before each initLoginSdk call and turned back off afterwards, so the business id can be seen
 * to change.
 */
package com.valletro.aphrodite.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.xiaomi.gamecenter.sdk.QuickLoginHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSdkTest {

    @Test
    public void theAppSetsUpQuickLoginWithTheBusinessIdOfItsPackage() {
        TestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, QuickLoginHolder.getInstance().application);
        assertEquals(1500, QuickLoginHolder.getInstance().quickLogin.getPrefetchNumberTimeout());
        PackageControllerUtil.setLitePackage(true);
        LoginSdk.initLoginSdk(app);
        assertEquals("QUICK_LOGIN_BUSINESS_ID_PLACEHOLDER_A", QuickLoginHolder.getInstance().quickLogin.getBusinessId());
        PackageControllerUtil.setLitePackage(false);
        LoginSdk.initLoginSdk(app);
        assertEquals("QUICK_LOGIN_BUSINESS_ID_PLACEHOLDER_B", QuickLoginHolder.getInstance().quickLogin.getBusinessId());
    }
}
