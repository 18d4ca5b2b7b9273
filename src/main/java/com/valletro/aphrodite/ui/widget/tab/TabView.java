/*
 * A vertical, bottom-aligned tab inflated from view_home_tab, with an animated icon, a label and a
 * dot badge. updateState recomputes the icon and the label colour from three inputs: selection,
 * dark mode and the three icon resources. Every setter stores its value and then calls
 * updateState, so the setters can be called in any order. Selection outranks dark mode, and dark
 * mode outranks the default look. When selection changes to true, the tab also loads its Lottie
 * file and plays it once over the static icon.
 */
package com.valletro.aphrodite.ui.widget.tab;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ColorCompat;

/**
 * A bottom-bar tab: an icon per state (normal, selected, dark), a name and a red dot. Selecting it
 * plays its Lottie animation once.
 */
public class TabView extends LinearLayout implements ITabView {

    private final LottieAnimationView iconView;
    private final TextView nameView;
    private final TextView dotView;
    private String animJsonName;
    private int iconDefaultRes;
    private int iconSelectRes;
    private int iconDarkRes;
    private boolean darkMode;

    public TabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        inflate(context, R.layout.view_home_tab, this);
        iconView = findViewById(R.id.ivTabIcon);
        nameView = findViewById(R.id.tvTabName);
        dotView = findViewById(R.id.tvTabDot);
    }

    /**
     * Stores the animation base name played on selection, together with the icon for the
     * unselected, non-dark state.
     */
    public void setSelectAnimJsonName(String name, int iconDefaultRes) {
        this.animJsonName = name;
        this.iconDefaultRes = iconDefaultRes;
        updateState();
    }

    public void setDarkIcon(int iconDarkRes) {
        this.iconDarkRes = iconDarkRes;
        updateState();
    }

    public void setIconSelectReference(int iconSelectRes) {
        this.iconSelectRes = iconSelectRes;
        updateState();
    }

    public void setTabName(int strRes) {
        nameView.setText(strRes);
    }

    @Override
    public void setSelected(boolean selected) {
        // Read before super.setSelected changes the state, so the animation starts only on a real
        // false-to-true change. Selecting a tab that is already selected does not start it.
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        updateState();
        if (selected && changed && animJsonName != null) {
            // Runs after updateState has set the static icon, so the animation replaces that icon.
            // With no name set, the static selected icon stays.
            iconView.setAnimation(animJsonName + ".json");
            iconView.playAnimation();
        }
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        updateState();
    }

    private void updateState() {
        // Selected wins over dark. For example, a tab that is selected in dark mode uses
        // iconSelectRes, and an unselected tab in dark mode uses iconDarkRes.
        int icon = isSelected() ? iconSelectRes : darkMode ? iconDarkRes : iconDefaultRes;
        // Zero means that icon has not been given yet, so the current image is kept instead of
        // being cleared.
        if (icon != 0) {
            // Stops any running selection animation first, so the static image is what shows.
            iconView.cancelAnimation();
            iconView.setImageResource(icon);
        }
        nameView.setTextColor(ColorCompat.getColor(getContext(), isSelected() ? R.color.tab_text_selected
                : darkMode ? R.color.tab_text_dark : R.color.tab_text_normal));
    }

    @Override
    public void showReadPoint(int count) {
        // A count of zero or less hides the dot instead of showing a number.
        if (count <= 0) {
            hideReadPoint();
            return;
        }
        // Caps the text: a count of 5 shows "5" and 150 shows "99+".
        dotView.setText(count > 99 ? "99+" : String.valueOf(count));
        dotView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReadPoint() {
        // Clearing the text shows the dot with no count in it.
        dotView.setText(null);
        dotView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReadPoint() {
        dotView.setVisibility(View.GONE);
    }

    @Override
    public void clean() {
        iconView.cancelAnimation();
    }
}
