/*
 * Stand-in for the panel library's IPanelView (com.effective.android.panel, not served), under the
 * short name the app's shrunk build calls.
 */
package com.xiaomi.gamecenter.sdk;

public interface sb {
}
