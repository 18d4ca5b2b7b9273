/*
 * Stand-in for PanelSwitchHelper of the panel library com.effective.android.panel (not served):
 * switches a fragment's input area between closed, the soft keyboard (tapping its EditText) and its
 * PanelViews (tapping their trigger views), and tells the listeners.
 */
package com.effective.android.panel;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {

    public final Switcher switcher;

    PanelSwitchHelper(Builder builder) {
        switcher = new Switcher(builder);
    }

    /** Opens the keyboard. */
    public void toKeyboardState() {
        switcher.toKeyboard();
    }

    public static class Builder {
        final Fragment fragment;
        final List<ContentScrollMeasurer> measurers = new ArrayList<>();
        final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        /** Logs each switch. */
        public boolean logTrack = true;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            measurers.add(measurer);
            return this;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }

    public static class Switcher {
        private final Builder builder;
        private final View root;
        private final EditText input;
        private final List<PanelView> panels = new ArrayList<>();
        private boolean keyboard;
        private PanelView shown;

        Switcher(Builder builder) {
            this.builder = builder;
            root = builder.fragment.requireView();
            // Takes the first EditText and every PanelView found anywhere under the fragment's
            // view, where the panel library reads them from its own PanelSwitchLayout,
            // ContentContainer and PanelContainer views.
            input = collect(root);
            input.setOnClickListener(v -> toKeyboard());
            input.setOnTouchListener((v, e) -> {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    toKeyboard();
                }
                return false;
            });
            for (PanelView panel : panels) {
                root.findViewById(panel.triggerId).setOnClickListener(v -> {
                    if (shown == panel) {
                        toKeyboard();
                    } else {
                        toPanel(panel);
                    }
                });
            }
        }

        /** Closes the keyboard or panel that is open; false when none was. */
        public boolean closeKeyboardOrPanel() {
            if (!keyboard && shown == null) {
                return false;
            }
            setKeyboard(false);
            showPanel(null);
            input.clearFocus();
            log("none");
            for (OnPanelChangeListener listener : builder.panelListeners) {
                listener.onNone();
            }
            return true;
        }

        void toKeyboard() {
            if (keyboard) {
                return;
            }
            showPanel(null);
            input.requestFocus();
            setKeyboard(true);
            log("keyboard");
            for (OnPanelChangeListener listener : builder.panelListeners) {
                listener.onKeyboard();
            }
            scrollContent(keyboardHeight());
        }

        void toPanel(PanelView panel) {
            setKeyboard(false);
            showPanel(panel);
            input.requestFocus();
            log("panel " + panel.getId());
            for (OnPanelChangeListener listener : builder.panelListeners) {
                listener.onPanel(panel);
            }
            scrollContent(panel.getLayoutParams().height);
        }

        private EditText collect(View view) {
            EditText found = null;
            if (view instanceof PanelView) {
                panels.add((PanelView) view);
            } else if (view instanceof EditText) {
                found = (EditText) view;
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    EditText child = collect(((ViewGroup) view).getChildAt(i));
                    found = found == null ? child : found;
                }
            }
            return found;
        }

        private void showPanel(PanelView panel) {
            for (PanelView each : panels) {
                each.setVisibility(each == panel ? View.VISIBLE : View.GONE);
            }
            shown = panel;
        }

        private void setKeyboard(boolean show) {
            if (keyboard == show) {
                return;
            }
            keyboard = show;
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                imm.showSoftInput(input, 0);
            } else {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
            for (OnKeyboardStateListener listener : builder.keyboardListeners) {
                listener.onKeyboardChange(show, show ? keyboardHeight() : 0);
            }
        }

        // the part of the window the keyboard covers
        private int keyboardHeight() {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            return Math.max(0, root.getRootView().getHeight() - visible.bottom);
        }

        // once the input area has grown by distance, keeps what the measurers ask for in sight
        private void scrollContent(int distance) {
            root.post(() -> {
                for (ContentScrollMeasurer measurer : builder.measurers) {
                    View view = root.findViewById(measurer.getScrollViewId());
                    if (view != null) {
                        view.scrollBy(0, measurer.getScrollDistance(distance));
                    }
                }
            });
        }

        private void log(String state) {
            if (builder.logTrack) {
                Log.d("PanelSwitchHelper", state);
            }
        }
    }
}
