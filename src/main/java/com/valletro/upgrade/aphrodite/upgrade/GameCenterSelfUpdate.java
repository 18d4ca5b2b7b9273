/*
 * checkUpdate builds a CheckUpdateReq from the uid and the installed versionCode. It sends the
 * request with NetObservable on an io thread and hands the outcome to the listener on the main
 * thread. A positive reply is copied field by field into a KnightsSelfUpdateResult. Both the
 * success path and the error path end in onResult, tagged "manual" or "auto" from the manual flag,
 * so the listener can tell a user-requested check from a background one.
 */
package com.valletro.upgrade.aphrodite.upgrade;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.aphrodite.model.pb.Upgrade;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.rpc.RPCCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Asks the server whether a version newer than the installed one exists. */
public class GameCenterSelfUpdate {

    public interface OnUpdateCheckListener {
        /** isUpdateCheck: a newer version was found (result), false when none or the check failed. */
        void onResult(boolean isUpdateCheck, String source, KnightsSelfUpdateResult result);
    }

    public static void checkUpdate(Activity activity, String uid, boolean manual, OnUpdateCheckListener listener) {
        String source = manual ? "manual" : "auto";
        int versionCode;
        try {
            // Reads this app's own versionCode. If the package lookup fails, the request is sent
            // with 0.
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        Upgrade.CheckUpdateReq req = Upgrade.CheckUpdateReq.newBuilder()
                .setUid(Long.parseLong(uid)).setVersionCode(versionCode).build();
        NetObservable.create(req, RPCCommand.Home.CHECK_UPDATE, Upgrade.CheckUpdateRsp.PARSER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A non-zero retCode and a reply with no update both report false with a null
                    // result, the same as a network error.
                    if (rsp.getRetCode() != 0 || !rsp.getHasUpdate()) {
                        listener.onResult(false, source, null);
                        return;
                    }
                    KnightsSelfUpdateResult result = new KnightsSelfUpdateResult();
                    result.forceUpdate = rsp.getForceUpdate();
                    result.versionCode = rsp.getVersionCode();
                    result.versionName = rsp.getVersionName();
                    result.desc = rsp.getDesc();
                    result.url = rsp.getUrl();
                    listener.onResult(true, source, result);
                }, e -> listener.onResult(false, source, null));
    }
}
