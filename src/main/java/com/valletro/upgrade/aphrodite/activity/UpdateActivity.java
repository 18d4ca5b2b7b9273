/*
 * Shows one update offer, passed in as a serialized KnightsSelfUpdateResult under EXTRA_RESULT.
 * onCreate fills the title with the version name and the body with the description. "Update now"
 * opens the download url with whichever app handles ACTION_VIEW. The force flag closes every other
 * way out: the later button is hidden, touching outside does not close the screen, and back is
 * ignored.
 */
package com.valletro.upgrade.aphrodite.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseCompatActivity;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

/** The update dialog: the new version and what it brings; a forced update cannot be put off. */
public class UpdateActivity extends BaseCompatActivity {

    public static final String EXTRA_RESULT = "update_result";

    public static void start(Context context, KnightsSelfUpdateResult result) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        context.startActivity(intent);
    }

    /**
     * Copied from the offer in onCreate so that onBackPressed can read it.
     */
    private boolean force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        KnightsSelfUpdateResult result = (KnightsSelfUpdateResult) getIntent().getSerializableExtra(EXTRA_RESULT);
        force = result.forceUpdate;
        // Touching outside closes the screen only when the update is optional.
        setFinishOnTouchOutside(!force);
        ((TextView) findViewById(R.id.tvUpdateTitle)).setText(getString(R.string.update_title, result.versionName));
        ((TextView) findViewById(R.id.tvUpdateDesc)).setText(result.desc);
        findViewById(R.id.tvUpdateNow).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.url))));
        View later = findViewById(R.id.tvUpdateLater);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        // The listener is set even for a forced update, but the view is GONE then and cannot be
        // tapped.
        later.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // For a forced update, back does nothing and the screen stays open.
        if (!force) {
            super.onBackPressed();
        }
    }
}
