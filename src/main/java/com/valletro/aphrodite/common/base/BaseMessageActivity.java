/*
 * Adds two server-message popups and an exposure-tracking helper to the base activity. Both popups
 * are AppPopupWindows from popup(), have only a positive button, and are shown at the bottom once
 * the decor view can post.
 */
package com.valletro.aphrodite.common.base;

import android.util.Pair;
import android.view.Gravity;

import androidx.collection.ArrayMap;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.widget.AppPopupWindow;
import com.valletro.aphrodite.event.AppEventTrack;
import com.xiaomi.gamecenter.sdk.MiLinkManager;

/**
 * An activity that shows the account messages the server sends: bans and kick-outs.
 */
public class BaseMessageActivity extends BaseCompatActivity {

    @SafeVarargs
    public final void trackExpose(String page, String elementId, Pair<String, String>... params) {
        // "page" is put first and then each pair, so a pair whose first is "page" overwrites the
        // page, and a repeated key keeps its last value.
        ArrayMap<String, String> data = new ArrayMap<>();
        data.put("page", page);
        for (Pair<String, String> param : params) {
            data.put(param.first, param.second);
        }
        AppEventTrack.getInstance().trackExpose(elementId, data);
    }

    /**
     * Shows the ban reason and, when the ban can be appealed, the appeal text. A forced dialog
     * cannot be cancelled and closes the app's screens on confirm.
     */
    public void showBanDialog(String reason, boolean hasAppeal, String appealMsg, long banUid, boolean force) {
        AppPopupWindow window = popup();
        window.setTitle(reason);
        window.setContent(hasAppeal ? appealMsg : null);
        window.setPositiveText(getString(R.string.ok));
        window.setNegativeText(null);
        // A non-forced dialog can be dismissed without confirming. In a forced one, confirm is the
        // only way out, and finishAffinity then finishes this activity and the ones below it in
        // the task that share its affinity.
        window.setAllowCancel(!force);
        window.setOnPositiveClick(v -> {
            window.dismiss();
            if (force) {
                finishAffinity();
            }
        });
        // Posting to the decor view waits until the window is attached, since showAtLocation needs
        // a window token.
        getWindow().getDecorView().post(() -> window.showAtLocation(this, Gravity.BOTTOM, 0, 0));
    }

    /** The account was signed in elsewhere: confirm ends the link and closes the app's screens. */
    public void showKickOutDialog(int type) {
        AppPopupWindow window = popup();
        window.setTitle(getString(R.string.kick_out_tips));
        window.setPositiveText(getString(R.string.ok));
        window.setNegativeText(null);
        window.setAllowCancel(false);
        window.setOnPositiveClick(v -> {
            window.dismiss();
            // Confirm is the only way out here: the MiLink session is logged out before the
            // screens are finished.
            MiLinkManager.getInstance().logout();
            finishAffinity();
        });
        getWindow().getDecorView().post(() -> window.showAtLocation(this, Gravity.BOTTOM, 0, 0));
    }
}
