/*
 * Stand-in for the panel library's IPanelView (com.effective.android.panel, not served).
 */
package com.effective.android.panel.view.panel;

/**
 * Empty here, while the library's interface declares the panel's methods.
 */
public interface IPanelView {
}
