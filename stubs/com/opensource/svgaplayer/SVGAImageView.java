/*
 * Stand-in for SVGAPlayer's SVGAImageView (not served). The real view renders the SVGA animation
 * found at its source; this plain stand-in shows one still frame, a ring, while it has a source.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String url) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(6, 0xFFE69D00);
        setImageDrawable(url == null ? null : ring);
    }
}
