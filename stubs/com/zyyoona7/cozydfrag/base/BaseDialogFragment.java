/*
 * Stand-in for BaseDialogFragment of the cozydfrag library (com.zyyoona7.cozydfrag, not served): a
 * dialog fragment whose frameless window takes the gravity, size and dim set on it, kept across
 * recreation.
 */
package com.zyyoona7.cozydfrag.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;

public class BaseDialogFragment extends AppCompatDialogFragment {

    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float dimAmount = 0.5f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            gravity = savedInstanceState.getInt("cozy_gravity");
            width = savedInstanceState.getInt("cozy_width");
            height = savedInstanceState.getInt("cozy_height");
            dimAmount = savedInstanceState.getFloat("cozy_dim");
        }
    }

    public void setBottomGravity() {
        gravity = Gravity.BOTTOM;
    }

    public void setMatchWidth() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setMatchHeight() {
        height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, height);
            window.setDimAmount(dimAmount);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cozy_gravity", gravity);
        outState.putInt("cozy_width", width);
        outState.putInt("cozy_height", height);
        outState.putFloat("cozy_dim", dimAmount);
    }
}
