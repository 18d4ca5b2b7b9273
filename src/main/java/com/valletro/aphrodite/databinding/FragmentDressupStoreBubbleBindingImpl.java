/*
 * Binds the dress-up store bubble fragment layout. mapBindings fills seven slots, the root and six
 * id-mapped views. The private constructor passes the six to the base class in its parameter order
 * and keeps the root LinearLayout in mboundView0. invalidateAll() at the end of construction sets
 * the dirty flag and requests a rebind; executeBindings() only clears the flag, and
 * hasPendingBindings() reads it under the same lock.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.FragmentDressupStoreBubbleBinding;

public class FragmentDressupStoreBubbleBindingImpl extends FragmentDressupStoreBubbleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * mapBindings places each view whose id is listed here at the mapped index, for example
     * rcv_data at slot 4; the ids come from two R classes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.rmmcll_pre, 1);
        sViewsWithIds.put(R.id.tv_pre, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.tvName, 3);
        sViewsWithIds.put(R.id.rcv_data, 4);
        sViewsWithIds.put(R.id.dtv_buy, 5);
        sViewsWithIds.put(R.id.alv_load, 6);
    }

    /**
     * Every bit starts set, so a pending rebind is reported before the first executeBindings().
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public FragmentDressupStoreBubbleBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // Seven slots: the root at 0, and indices 1 to 6 from the id table.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDressupStoreBubbleBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // Slots go 6, 5, 4, 1, 3, 2 to match the base parameters. The two TextViews take slot 3
        // then slot 2, so swapping them would silently exchange the name and preview fields.
        super(bindingComponent, eView, 0
                , (com.valletro.aphrodite.ui.user.AudioTrackDetailLoadingView) bindings[6]
                , (com.valletro.aphrodite.ui.widget.DressUpStoreBuyTextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.valletro.aphrodite.chat.widget.RoomMessageBubbleMessageChildLinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 is the root; its tag is cleared so setRootTag(eView) can record this binding on
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Nonzero, either -1L or 0x1L, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
                // Only clears the flags; no binding expressions exist, so no view changes.
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // No observable fields are registered, so this never asks for a rebind.
                return false;
    }

}
