/*
 * Stand-in for the panel library's OnPanelChangeListener (com.effective.android.panel, not
 * served), under the short name the app's shrunk build calls.
 */
package com.xiaomi.gamecenter.sdk;

public interface ru {

    /** The keyboard opened. */
    void a();

    /** Keyboard and panels are closed. */
    void b();

    /** A panel opened in place of the keyboard. */
    void a(sb panel);

    void a(sb panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
