/*
 * Stand-in for the panel library's ContentScrollMeasurer (com.effective.android.panel, not
 * served), under the short name the app's shrunk build calls.
 */
package com.xiaomi.gamecenter.sdk;

public interface rq {

    /** How far the scroll view should move when the input area grows by distance. */
    int a(int distance);

    /** The id of the view to scroll. */
    int a();
}
