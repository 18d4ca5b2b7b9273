/*
 * Opens nothing itself. It posts an UpdateEvent with the action "first_show_update_dialog" and the
 * result on the default EventBus, and the subscriber registered at that moment decides what to
 * show.
 */
package com.valletro.upgrade.aphrodite.dialog;

import com.valletro.upgrade.aphrodite.event.UpdateEvent;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import org.greenrobot.eventbus.EventBus;

/** Asks the screen in front to show the update dialog (UpdateActivity) for a result. */
public class DialogUtils {

    public static void showUpdateDialog(KnightsSelfUpdateResult result) {
        EventBus.getDefault().post(new UpdateEvent("first_show_update_dialog", result));
    }
}
