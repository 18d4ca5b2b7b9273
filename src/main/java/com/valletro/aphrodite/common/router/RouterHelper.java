package com.valletro.aphrodite.common.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Routes a link: the screen's handler gets the path first (a scheme link's host, e.g. enter_home
 * for galaxy://enter_home?index=me, or a plain link's path); a path it leaves that starts with "/"
 * opens the registered screen with the bundle.
 */
public class RouterHelper {

    public interface Handler {
        boolean handle(Uri uri, String path);
    }

    private final Activity activity;

    public RouterHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean route(Uri uri, Bundle bundle, Handler handler) {
        String path = uri.getScheme() == null ? uri.getPath() : uri.getHost();
        if (handler != null && handler.handle(uri, path)) {
            return true;
        }
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return false;
        }
        ARouter.getInstance().build(path).with(bundle).navigation(activity);
        return true;
    }
}
