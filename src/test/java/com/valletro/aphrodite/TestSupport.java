/*
 * Static helpers that every Robolectric test uses to start from a known state and to drive the
 * main looper. reset() comes first in a test: it empties StandInServer, restores the full-package
 * flags, runs RxJava io work in place, restarts ARouter and clears singletons that outlive a test.
 * signIn, setChannel and the home-screen helpers build on that state. The one held home controller
 * must be closed before a later test relies on pushes or events.
 */
package com.valletro.aphrodite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aphrodite.server.StandInServer;
import com.valletro.aphrodite.common.Constants;
import com.valletro.aphrodite.common.location.LocationManager;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.order.OrderChangeHelper;
import com.valletro.aphrodite.ui.MainActivity;
import com.xiaomi.gamecenter.sdk.DeviceIdentifiers;
import com.xiaomi.gamecenter.sdk.FloatRoomManager;
import com.xiaomi.gamecenter.sdk.GlobalStateManager;
import com.xiaomi.gamecenter.sdk.MiLinkManager;
import com.xiaomi.gamecenter.sdk.PacketEventBus;
import com.xiaomi.loginsdk.basicsdk.MiSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        // Trampoline runs io work at once on the subscribing thread, so results are already queued
        // on the main looper when idle() drains it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // ARouter keeps its first Application and route tables across tests: start it again.
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notInitialised) {
            // nothing to destroy
        }
        Router.initRouter(AppContextProvider.getApplication(), false);
        // state the home screen's singletons keep across tests
        MiLinkManager.getInstance().logout();
        // Clearing the event's value keeps an expiry set in an earlier test from reaching
        // observers registered in this one.
        PacketEventBus.getInstance().get(MiLinkManager.TOKEN_EXPIRED_EVENT).setValue(null);
        GlobalStateManager.getInstance().reset();
        OrderChangeHelper.reset();
        FloatRoomManager.getInstance().floatRoomView = null;
        DeviceIdentifiers.oaid = null;
        // the location client of an earlier test reads that test's application's settings
        LocationManager.getInstance().locationClient = null;
    }

    /** A user known to the server and signed in on this device. */
    public static void signIn(long uid, String nickname) {
        // The server learns the account first, then the device signs in with the same uid and
        // nickname, so requests carry a user the server knows.
        StandInServer.get().accounts.addUser(uid, nickname);
        MiSDK.signIn(AppContextProvider.getContext(), uid, nickname);
    }

    /** The channel the package carries (null: none), read again by Constants. */
    public static void setChannel(String channel) {
        Application app = AppContextProvider.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channel", channel);
        // Replaces all of the package's meta-data with a bundle holding only the channel key; a
        // null channel stores a null string.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        Constants.initChannel(app);
    }

    public static void idle() {
        // Runs every task queued on the paused main looper up to the current clock, so posted work
        // and delivered results settle before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> home;

    /** Builds the home screen afresh (closing the last one) and lets it settle. */
    public static MainActivity startHome(Intent intent) {
        closeHome();
        home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return home.get();
    }

    public static ActivityController<MainActivity> home() {
        return home;
    }

    /** Call after each home test, so no home of an earlier test hears later pushes or events. */
    public static void closeHome() {
        if (home != null) {
            // Moves through pause, stop and destroy in lifecycle order; clearing the field makes a
            // second call do nothing.
            home.pause().stop().destroy();
            home = null;
        }
    }
}
