package com.valletro.aphrodite.ui.widget.tab;

import android.content.Context;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * The large centre tab: one Lottie animation, played in a loop once playLoopAnim is asked for.
 * It has no name, state icons or red dot.
 */
public class SimpleTabView extends FrameLayout implements ITabView {

    private final LottieAnimationView animView;
    private boolean loop;

    public SimpleTabView(Context context) {
        super(context);
        animView = new LottieAnimationView(context);
        addView(animView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void playLoopAnim() {
        loop = true;
        animView.setRepeatCount(LottieDrawable.INFINITE);
        animView.playAnimation();
    }

    public void setSelectAnimJsonName(String name) {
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
