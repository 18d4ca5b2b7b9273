package com.valletro.aphrodite.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valletro.aphrodite.R;

/**
 * The app's confirm popup: a title, an optional message and up to two buttons. A button whose text
 * is null is hidden.
 */
public class AppPopupWindow extends PopupWindow {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView positiveView;
    private final TextView negativeView;
    private View.OnClickListener onPositiveClick;

    public AppPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_app, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        titleView = root.findViewById(R.id.tvPopupTitle);
        contentView = root.findViewById(R.id.tvPopupContent);
        positiveView = root.findViewById(R.id.tvPopupPositive);
        negativeView = root.findViewById(R.id.tvPopupNegative);
        positiveView.setOnClickListener(v -> {
            if (onPositiveClick != null) {
                onPositiveClick.onClick(v);
            } else {
                dismiss();
            }
        });
        negativeView.setOnClickListener(v -> dismiss());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setPositiveText(String text) {
        positiveView.setText(text);
        positiveView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setNegativeText(String text) {
        negativeView.setText(text);
        negativeView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setOnPositiveClick(View.OnClickListener listener) {
        this.onPositiveClick = listener;
    }

    /** Whether a tap outside or Back closes the popup. */
    public void setAllowCancel(boolean allowCancel) {
        setOutsideTouchable(allowCancel);
        setFocusable(allowCancel);
    }

    public void showAtLocation(Activity activity, int gravity, int x, int y) {
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
    }

    public void dismissDirectly() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            dismissDirectly();
        }
    }
}
