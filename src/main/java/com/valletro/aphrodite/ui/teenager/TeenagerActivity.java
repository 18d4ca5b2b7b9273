/*
 * Shows one centered line telling whether teenager mode is on, read from a boolean intent extra.
 * Callers launch it through start, which sets that extra.
 */
package com.valletro.aphrodite.ui.teenager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseCompatActivity;

/** Teenager mode: says whether it is on for this account. */
public class TeenagerActivity extends BaseCompatActivity {

    public static final String EXTRA_ENABLED = "teenager_enabled";

    public static void start(Context context, boolean enabled) {
        Intent intent = new Intent(context, TeenagerActivity.class);
        intent.putExtra(EXTRA_ENABLED, enabled);
        // Call start with an activity context, since it adds no new-task flag.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // A missing extra reads as false, so the off text shows.
        text.setText(getIntent().getBooleanExtra(EXTRA_ENABLED, false) ? R.string.teenager_mode_on : R.string.teenager_mode_off);
        setContentView(text);
    }
}
