/*
 * Stand-in for the panel library's OnPanelChangeListener (com.effective.android.panel, not
 * served).
 */
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

public interface OnPanelChangeListener {

    /** The keyboard opened. */
    void onKeyboard();

    /** Keyboard and panels are closed. */
    void onNone();

    /** A panel opened in place of the keyboard. */
    void onPanel(IPanelView panel);

    /**
     * Switcher in this stub never calls this, while the panel library calls it when a panel's size
     * changes.
     */
    void onPanelSizeChange(IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width,
                           int height);
}
