/*
 * A FrameLayout that stacks a full-size Lottie view under a centred white label, so the text is
 * drawn over the animation. setSelectAnimJsonName chooses the animation file and playLoopAnim
 * makes it repeat without end. The loop flag links the two calls: once playLoopAnim has run, each
 * later file change starts playing at once. Naming a file before playLoopAnim leaves it still
 * until playLoopAnim is called. The read-point and dark-mode calls do nothing here, and clean only
 * stops playback.
 */
package com.valletro.aphrodite.ui.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.valletro.aphrodite.R;

/**
 * The large centre tab: one Lottie animation, played in a loop once playLoopAnim is asked for,
 * with its word on top. It has no state icons or red dot.
 */
public class SimpleTabView extends FrameLayout implements ITabView {

    private final LottieAnimationView animView;
    /**
     * Set by playLoopAnim and never cleared in this class, so a tab that has looped once plays
     * every file it is given later.
     */
    private boolean loop;

    public SimpleTabView(Context context) {
        super(context);
        animView = new LottieAnimationView(context);
        addView(animView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView word = new TextView(context);
        word.setText(R.string.tab_voice_match);
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        // Added after the animation view, so it sits above it in drawing order.
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void playLoopAnim() {
        loop = true;
        animView.setRepeatCount(LottieDrawable.INFINITE);
        animView.playAnimation();
    }

    public void setSelectAnimJsonName(String name) {
        // name is a base name: "tab" loads the asset "tab.json".
        animView.setAnimation(name + ".json");
        if (loop) {
            animView.playAnimation();
        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
    }

    @Override
    public void showReadPoint(int count) {
    }

    @Override
    public void showReadPoint() {
    }

    @Override
    public void hideReadPoint() {
    }

    @Override
    public void clean() {
        animView.cancelAnimation();
    }
}
