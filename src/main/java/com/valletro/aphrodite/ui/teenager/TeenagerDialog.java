/*
 * Builds the whole dialog in its constructor: a title, a message and two buttons.
 */
package com.valletro.aphrodite.ui.teenager;

import android.app.AlertDialog;
import android.content.Context;

import com.valletro.aphrodite.R;

/** The reminder that teenager mode exists, with a way into it. */
public class TeenagerDialog extends AlertDialog {

    public TeenagerDialog(Context context) {
        super(context);
        setTitle(R.string.teenager_dialog_title);
        setMessage(context.getString(R.string.teenager_dialog_content));
        setButton(BUTTON_POSITIVE, context.getString(R.string.teenager_dialog_ok), (dialog, which) -> dismiss());
        // Opens teenager mode with enabled false, so that page shows the off text; the dialog
        // itself closes as AlertDialog buttons do.
        setButton(BUTTON_NEUTRAL, context.getString(R.string.teenager_dialog_enter),
                (dialog, which) -> TeenagerActivity.start(context, false));
    }
}
