package com.valletro.aphrodite.databinding;

import android.view.View;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ahy;
import com.xiaomi.gamecenter.sdk.es;

/**
 * Binds the dress-up store pay dialog: title, list, cancel and buy views under a LinearLayout
 * root.
 */
public class DialogDressupstorePayBindingImpl extends ahy {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // Index order here need not match the superclass argument order; each cast picks its slot
        // by index.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_buy, 4);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public DialogDressupstorePayBindingImpl(es bindingComponent, View eView) {
        // 5 = indices 1..4 plus slot 0.
        this(bindingComponent, eView, a(bindingComponent, eView, 5, sIncludes, sViewsWithIds));
    }

    private DialogDressupstorePayBindingImpl(es bindingComponent, View eView, Object[] bindings) {
        super(bindingComponent, eView, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        a(eView);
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
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void c() {
        synchronized(this) {
                // After this clear, e() returns false until d() runs again.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean a(int variableId, Object variable, int fieldId) {
                return false;
    }

}
