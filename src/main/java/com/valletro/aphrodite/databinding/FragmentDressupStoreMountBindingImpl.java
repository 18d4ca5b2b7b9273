/*
 * Binds the dress-up store mount fragment layout. mapBindings fills six slots, the root and five
 * id-mapped views. The five go to the base constructor in its parameter order, and the root
 * LinearLayout stays in mboundView0. invalidateAll() ends construction by setting the dirty flag
 * and requesting a rebind, and executeBindings() clears the flag without writing any view.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.FragmentDressupStoreMountBinding;

public class FragmentDressupStoreMountBindingImpl extends FragmentDressupStoreMountBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * mapBindings looks up each view's id here and stores it at the mapped index, for example
     * svg_mount at 1; only tv_name comes from com.roche.galaxy.R.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.svg_mount, 1);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_name, 2);
        sViewsWithIds.put(R.id.rcv_data, 3);
        sViewsWithIds.put(R.id.dtv_buy, 4);
        sViewsWithIds.put(R.id.alv_load, 5);
    }

    /**
     * Every bit starts set, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public FragmentDressupStoreMountBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // Six slots: the root at 0, and indices 1 to 5 from the id table.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDressupStoreMountBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // Slots go 5, 4, 3, 1, 2 to match the base parameters; casting a slot to the wrong type
        // fails at construction.
        super(bindingComponent, eView, 0
                , (com.valletro.aphrodite.ui.user.AudioTrackDetailLoadingView) bindings[5]
                , (com.valletro.aphrodite.ui.widget.DressUpStoreBuyTextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 is the root; its tag is cleared so setRootTag(eView) can store this binding on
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
            // Nonzero means pending. Both the initial -1L and the 0x1 from invalidateAll() qualify.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
                // Clearing is all this does, since the layout carries no binding expressions.
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Returns false because no observable fields are tracked.
                return false;
    }

}
