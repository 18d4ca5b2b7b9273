/*
 * Stand-in for the panel library's OnKeyboardStateListener (com.effective.android.panel, not
 * served), under the short name the app's shrunk build calls.
 */
package com.xiaomi.gamecenter.sdk;

public interface rt {

    void a(boolean visible, int height);
}
