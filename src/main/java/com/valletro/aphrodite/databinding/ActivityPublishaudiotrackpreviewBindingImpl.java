package com.valletro.aphrodite.databinding;

import android.view.View;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ahw;
import com.xiaomi.gamecenter.sdk.es;

/**
 * Binds the audio-track preview screen. It keeps no root field of its own, so slot 0 goes straight
 * to the superclass.
 */
public class ActivityPublishaudiotrackpreviewBindingImpl extends ahw {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.ll_all_content, 1);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_edit, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.fl_content, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityPublishaudiotrackpreviewBindingImpl(es bindingComponent, View eView) {
        // 4 = indices 1..3 plus slot 0 for the root.
        this(bindingComponent, eView, a(bindingComponent, eView, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPublishaudiotrackpreviewBindingImpl(es bindingComponent, View eView, Object[] bindings) {
        // Slot 0 must be a FrameLayout and is passed second. Arguments follow the superclass
        // parameter order, not the indices.
        super(bindingComponent, eView, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.f.setTag(null);
        a(eView);
        // Runs last, after all views are handed over, so the flags are set on a fully built
        // binding.
        d();
    }

    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void c() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean a(int variableId, Object variable, int fieldId) {
                return false;
    }

}
