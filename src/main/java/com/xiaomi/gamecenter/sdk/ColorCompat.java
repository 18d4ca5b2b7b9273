/*
 * Thin static pass-throughs to ContextCompat, which resolves a colour or drawable resource through
 * the context's theme where the platform allows it. An id that does not exist throws
 * Resources.NotFoundException.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ColorCompat {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
