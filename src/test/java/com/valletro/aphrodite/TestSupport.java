package com.valletro.aphrodite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aphrodite.server.StandInServer;
import com.valletro.aphrodite.common.Constants;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.xiaomi.loginsdk.basicsdk.MiSDK;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Shared set-up: an empty stand-in server, the full build, io work run in place. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        StandInServer.reset();
        PackageControllerUtil.setLitePackage(false);
        PackageControllerUtil.setRestrictedPackage(false);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // ARouter keeps its first Application and route tables across tests: start it again.
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notInitialised) {
            // nothing to destroy
        }
        Router.initRouter(AppContextProvider.getApplication(), false);
    }

    /** A user known to the server and signed in on this device. */
    public static void signIn(long uid, String nickname) {
        StandInServer.get().accounts.addUser(uid, nickname);
        MiSDK.signIn(AppContextProvider.getContext(), uid, nickname);
    }

    /** The channel the package carries (null: none), read again by Constants. */
    public static void setChannel(String channel) {
        Application app = AppContextProvider.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channel", channel);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        Constants.initChannel(app);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
