package com.valletro.aphrodite.common.widget.rank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A user level badge, "Lv.N", coloured by tens of levels. */
public class LevelTextView extends AppCompatTextView {

    private static final int[] COLORS = {0xFF7ED321, 0xFF4A90E2, 0xFF8C6BFE, 0xFFF5A623, 0xFFFE4646};

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
    }

    public void setRank(int level) {
        setText("Lv." + level);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(getTextSize());
        bg.setColor(COLORS[Math.min(Math.max(level, 0) / 10, COLORS.length - 1)]);
        setBackground(bg);
        setVisibility(View.VISIBLE);
    }
}
