/*
 * Binds the dress-up store pay dialog layout. mapBindings collects the root and four id-mapped
 * views into a 5-slot array; the four views go to the base constructor and the root LinearLayout
 * stays in mboundView0. invalidateAll() at the end of construction marks a rebind as pending, and
 * executeBindings() clears it without touching any view.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.DialogDressupstorePayBinding;

public class DialogDressupstorePayBindingImpl extends DialogDressupstorePayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_buy, 4);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings().
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public DialogDressupstorePayBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // Five slots: index 0 for the root, and 1 to 4 from sViewsWithIds.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 5, sIncludes, sViewsWithIds));
    }

    private DialogDressupstorePayBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // The base constructor takes the RecyclerView, then tv_buy, tv_cancel and tv_title, so
        // slots go 2, 4, 3, 1. Reordering them here would swap which TextView fills which field
        // without any error.
        super(bindingComponent, eView, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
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
            // Nonzero means pending, whether from the initial -1L or from invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
                // After this clear, hasPendingBindings() returns false until invalidateAll() runs
                // again.
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Always false: with no observed fields, nothing here ever needs a rebind.
                return false;
    }

}
