package com.valletro.aphrodite.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valletro.aphrodite.R;

/** Covers a list while it loads: a spinner, or a failure note that retries when tapped. */
public class LoadingStatusView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView error;

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        error = new TextView(context);
        error.setText(R.string.loading_status_retry);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dismiss();
    }

    public void setRetryListener(OnClickListener listener) {
        error.setOnClickListener(listener);
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    private void show(boolean loading) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        error.setVisibility(loading ? GONE : VISIBLE);
    }
}
