/*
 * Initializes the login SDKs at startup. MiSDK gets an AppInfo holding the two social app ids and
 * reports success through onInitSuccess. The shared QuickLoginHolder then gets the application and
 * a QuickLogin instance whose business id depends on whether the lite package is running.
 */
package com.valletro.aphrodite.account.auth;

import android.app.Application;

import com.netease.nis.quicklogin.QuickLogin;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.xiaomi.gamecenter.sdk.QuickLoginHolder;
import com.xiaomi.loginsdk.basicsdk.AppInfo;
import com.xiaomi.loginsdk.basicsdk.MiSDK;

import timber.log.Timber;

public class LoginSdk {

  public static void initLoginSdk(Application app) {
    AppInfo appInfo = new AppInfo();
    appInfo.setWxAppId("WX_APP_ID_PLACEHOLDER");
    appInfo.setQqAppId("QQ_APP_ID_PLACEHOLDER");
    MiSDK.init(app, appInfo, LoginSdk::onInitSuccess);
    QuickLoginHolder quickLoginHolder = QuickLoginHolder.getInstance();
    String appId;
    if (PackageControllerUtil.isLitePackage()) {
      appId = "QUICK_LOGIN_BUSINESS_ID_PLACEHOLDER_A";
    } else {
      appId = "QUICK_LOGIN_BUSINESS_ID_PLACEHOLDER_B";
    }
    // Both holder fields stay unset until this method runs, so code that reads QuickLoginHolder
    // has to run after initLoginSdk.
    quickLoginHolder.application = app;
    quickLoginHolder.quickLogin = QuickLogin.getInstance(app, appId);
    quickLoginHolder.quickLogin.setPrefetchNumberTimeout(1500);
  }

  /**
   * Only logs; nothing else waits on this callback.
   */
  private static void onInitSuccess() {
    Timber.d("login sdk init success");
  }
}
