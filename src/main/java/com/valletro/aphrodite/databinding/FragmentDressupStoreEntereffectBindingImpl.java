/*
 * Binds the dress-up store enter-effect fragment layout. mapBindings fills eight slots, the root
 * plus seven id-mapped views. Those seven go to the base constructor in its own parameter order,
 * and the root LinearLayout is held in mboundView0. As in the other bindings here, the dirty flag
 * is set by invalidateAll() at the end of construction and cleared by executeBindings(), always
 * under the instance lock.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.FragmentDressupStoreEntereffectBinding;

public class FragmentDressupStoreEntereffectBindingImpl extends FragmentDressupStoreEntereffectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * tv_nickname at 3 and tv_name at 4 come from com.roche.galaxy.R, and the rest from
     * com.valletro.aphrodite.R; mapBindings uses these indices to fill slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.fl_preview, 1);
        sViewsWithIds.put(R.id.sdv_pre, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_nickname, 3);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_name, 4);
        sViewsWithIds.put(R.id.rcv_data, 5);
        sViewsWithIds.put(R.id.dtv_buy, 6);
        sViewsWithIds.put(R.id.alv_load, 7);
    }

    /**
     * -1L means pending from construction until executeBindings() sets 0.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public FragmentDressupStoreEntereffectBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // Eight slots: index 0 for the root, and 1 to 7 from sViewsWithIds.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 8, sIncludes, sViewsWithIds));
    }

    private FragmentDressupStoreEntereffectBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // Slots go 7, 6, 1, 5, 2, 4, 3 to follow the base constructor. The TextView in slot 4
        // comes before the one in slot 3, so reordering them would swap the two text fields
        // without any error.
        super(bindingComponent, eView, 0
                , (com.valletro.aphrodite.ui.user.AudioTrackDetailLoadingView) bindings[7]
                , (com.valletro.aphrodite.ui.widget.DressUpStoreBuyTextView) bindings[6]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the root's layout tag before setRootTag(eView) ties this binding to the view.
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
            // Both -1L and 0x1L are nonzero and count as pending.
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
                // Always false, since the 0 passed to super registers no observable fields.
                return false;
    }

}
