package com.valletro.aphrodite.common.widget.textmatcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The publish screen's text input. */
public class MatcherEditText extends AppCompatEditText {

    public MatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
