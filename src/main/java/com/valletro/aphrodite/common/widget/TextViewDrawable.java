package com.valletro.aphrodite.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view shown with its compound drawables (android:drawableStart/End...). */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
