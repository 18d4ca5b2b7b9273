package com.valletro.aphrodite.common.widget;

import com.opensource.svgaplayer.SVGAImageView;

public class SvgaUtils {

    /** Plays the SVGA animation at url in the view. */
    public static void svgaFromUrl(SVGAImageView imageView, String url) {
        imageView.setSource(url);
    }
}
