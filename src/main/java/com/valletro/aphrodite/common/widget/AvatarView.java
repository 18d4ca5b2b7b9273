package com.valletro.aphrodite.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/** A round user avatar loaded by Fresco. */
public class AvatarView extends SimpleDraweeView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
