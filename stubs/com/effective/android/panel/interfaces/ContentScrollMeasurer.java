/*
 * Stand-in for the panel library's ContentScrollMeasurer (com.effective.android.panel, not
 * served).
 */
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {

    /** How far the scroll view should move when the input area grows by distance. */
    int getScrollDistance(int distance);

    /** The id of the view to scroll. */
    int getScrollViewId();
}
