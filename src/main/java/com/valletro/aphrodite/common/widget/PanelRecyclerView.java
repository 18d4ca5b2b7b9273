package com.valletro.aphrodite.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

/** The list above an input area: touching it closes the keyboard or panel that is open. */
public class PanelRecyclerView extends RecyclerView {

    private PanelSwitchHelper panelSwitchHelper;

    public PanelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        this.panelSwitchHelper = panelSwitchHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && panelSwitchHelper != null) {
            panelSwitchHelper.switcher.closeKeyboardOrPanel();
        }
        return super.dispatchTouchEvent(e);
    }
}
