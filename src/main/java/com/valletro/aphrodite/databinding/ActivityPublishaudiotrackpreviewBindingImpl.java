/*
 * Binds the audio-track preview layout. mapBindings fills four slots, the root and three id-mapped
 * views, and all four are handed to the base constructor, so this class keeps no view field of its
 * own. The constructor ends with invalidateAll(), which sets the dirty flag and requests a rebind;
 * executeBindings() only clears the flag, under the same instance lock that hasPendingBindings()
 * reads it with.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ActivityPublishaudiotrackpreviewBinding;

public class ActivityPublishaudiotrackpreviewBindingImpl extends ActivityPublishaudiotrackpreviewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.ll_all_content, 1);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_edit, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.fl_content, 3);
    }

    /**
     * -1L has every bit set, so hasPendingBindings() is true from construction until
     * executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityPublishaudiotrackpreviewBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // Four slots: index 0 is the root, and indices 1 to 3 come from sViewsWithIds.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPublishaudiotrackpreviewBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // Slot 0, the root, goes to the base class as the second FrameLayout, while slot 3 comes
        // first; the order follows the base constructor's parameters, not the slot numbers.
        super(bindingComponent, eView, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.f.setTag(null);
        setRootTag(eView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Returns false because the 0 passed to super means no observable fields are
                // tracked.
                return false;
    }

}
