/*
 * Collects log lines in a bounded in-memory queue through a Timber tree and sends them to the
 * server, joined by newlines, on upload. The queue is shared by the tree and upload, and every
 * access locks on it.
 */
package com.valletro.aphrodite.account.upload;

import android.content.Context;
import android.text.TextUtils;

import com.aphrodite.model.pb.AppUser;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.data.manager.UserManager;
import com.valletro.aphrodite.common.rpc.RPCCommand;
import com.valletro.aphrodite.common.utils.LogInfo;

import java.util.ArrayDeque;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Keeps the app's last log lines (TREE, planted by the Application) and uploads them on request. */
public class LogReport {

    private static final int MAX_LINES = 500;
    private static final ArrayDeque<String> LINES = new ArrayDeque<>();

    public static final Timber.Tree TREE = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            synchronized (LINES) {
                // At capacity the oldest line is dropped first, so the queue never holds more than
                // MAX_LINES; the 501st line pushes out the first.
                if (LINES.size() >= MAX_LINES) {
                    LINES.removeFirst();
                }
                // Priority and throwable are not stored, and a null tag is written as "null".
                LINES.addLast(tag + ": " + message);
            }
        }
    };

    public static void upload(Context context) {
        String content;
        synchronized (LINES) {
            // The lines are copied under the lock, so logging can go on while the request is sent.
            content = TextUtils.join("\n", LINES);
        }
        AppUser.UploadLogReq req = AppUser.UploadLogReq.newBuilder()
                .setUid(UserManager.getInstance().getCurrentUserId()).setContent(content).build();
        NetObservable.create(req, RPCCommand.Home.UPLOAD_LOG, AppUser.UploadLogRsp.PARSER)
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> LogInfo.log("log report answered " + rsp.getRetCode()),
                        e -> LogInfo.log("log report failed: " + e.getMessage()));
    }
}
