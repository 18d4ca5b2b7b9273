/*
 * Stand-in for the panel library's PanelView (com.effective.android.panel, not served): a panel of
 * an input area, hidden until PanelSwitchHelper shows it in place of the keyboard when the view
 * named by its app:panel_trigger attribute is tapped.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {

    public final int triggerId;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int trigger = NO_ID;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // This matches panel_trigger in any namespace, unlike the library, which reads its
            // declared styleable attribute.
            if ("panel_trigger".equals(attrs.getAttributeName(i))) {
                trigger = attrs.getAttributeResourceValue(i, NO_ID);
            }
        }
        triggerId = trigger;
        setVisibility(GONE);
    }
}
