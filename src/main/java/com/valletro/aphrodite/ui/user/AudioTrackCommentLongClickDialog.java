/*
 * A dialog pinned to the bottom edge whose delete and report rows are shown or hidden per call,
 * while its cancel row just dismisses. The constructor inflates and places it once; showOptions
 * rebinds both rows each time, so one instance can serve different comments.
 */
package com.valletro.aphrodite.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.valletro.aphrodite.R;

/** The options for a long-pressed comment: delete and/or report. */
public class AudioTrackCommentLongClickDialog extends Dialog {

    public AudioTrackCommentLongClickDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_audiotrackcomment_longclick);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_option_cancel).setOnClickListener(v -> dismiss());
    }

    public void showOptions(boolean canReport, boolean canDelete, View.OnClickListener onDelete, View.OnClickListener onReport) {
        View delete = findViewById(R.id.tv_option_delete);
        View report = findViewById(R.id.tv_option_report);
        // A hidden row keeps its listener; with both flags false, only cancel is visible.
        delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(onDelete);
        report.setVisibility(canReport ? View.VISIBLE : View.GONE);
        report.setOnClickListener(onReport);
        show();
    }
}
