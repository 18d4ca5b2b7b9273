/*
 * A full-width popup of text rows built in code: a heading row, then one row per ChannelType
 * constant. Tapping a constant's row writes its name under pref_channel and closes the popup; the
 * heading row has no listener. showPopupWindow anchors it at the bottom of the activity's window.
 */
package com.valletro.aphrodite.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mi.mimsgsdk.upload.PreferenceUtils;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.rpc.milink.ChannelType;

/** The environment switcher: stores the chosen environment as the persisted channel. */
public class SelectePop extends PopupWindow {

    public SelectePop(Context context) {
        // true makes the popup focusable, so it takes key events such as back.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(android.R.color.white);
        addRow(list, context.getString(R.string.about_switch_env));
        for (ChannelType type : ChannelType.values()) {
            addRow(list, type.name()).setOnClickListener(v -> {
                // Stored by enum name, so renaming a constant changes the saved value.
                PreferenceUtils.putString(context, "pref_channel", type.name());
                dismiss();
            });
        }
    }

    private static TextView addRow(LinearLayout list, String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER);
        // Every row, heading included, gets the same minimum height.
        row.setMinHeight(list.getResources().getDimensionPixelSize(R.dimen.about_row_height));
        list.addView(row);
        return row;
    }

    public void showPopupWindow(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
