/*
 * Opens a report screen for one user. Callers pass the target uid through start or launch, which
 * put it in the intent, and onCreate reads it back to fill the target label.
 */
package com.valletro.aphrodite.account.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseCompatActivity;

/** Reporting a user: names who is reported. */
public class ReportActivity extends BaseCompatActivity {

    public static final String EXTRA_TARGET_UID = "target_uid";

    public static void start(Context context, long targetUid) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_TARGET_UID, targetUid);
        // Android refuses to start an activity from a non-Activity context, such as the
        // application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, long targetUid) {
        start(context, targetUid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // A missing extra gives -1, which is shown as it is.
        long uid = getIntent().getLongExtra(EXTRA_TARGET_UID, -1L);
        ((TextView) findViewById(R.id.tvReportTarget)).setText(getString(R.string.report_target, uid));
    }
}
