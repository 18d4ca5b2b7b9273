/*
 * The calls the home screen makes on each bottom-bar tab; several mirror View's click, tag and
 * selection methods, so a View subclass satisfies them by inheritance.
 */
package com.valletro.aphrodite.ui.widget.tab;

import android.view.View;

/** A tab of the home screen's bottom bar. */
public interface ITabView {

    void setOnClickListener(View.OnClickListener listener);

    Object getTag();

    void setSelected(boolean selected);

    void setDarkMode(boolean darkMode);

    /** Shows count on the red dot; 0 or less hides it. */
    void showReadPoint(int count);

    /** Shows the red dot without a count. */
    void showReadPoint();

    void hideReadPoint();

    /** Stops the tab's animations. */
    void clean();
}
