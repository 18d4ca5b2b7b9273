/*
 * Binds the dress-up store avatar fragment layout. mapBindings collects the root and six id-mapped
 * views into seven slots. The private constructor casts the six views into the base fields in
 * base-parameter order and keeps the root LinearLayout in mboundView0. The dirty flag starts fully
 * set, is reset to 0x1 by invalidateAll() at the end of construction, and is cleared by
 * executeBindings(), with every access under the instance lock.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.roche.galaxy.R;
import com.xiaomi.gamecenter.sdk.FragmentDressupStoreAvatarBinding;

public class FragmentDressupStoreAvatarBindingImpl extends FragmentDressupStoreAvatarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The unqualified R here is com.roche.galaxy.R, so the three fully qualified entries are the
     * ones from com.valletro.aphrodite.R.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.sdv_avatar, 1);
        sViewsWithIds.put(R.id.avatar_frame, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(com.valletro.aphrodite.R.id.rcv_data, 4);
        sViewsWithIds.put(com.valletro.aphrodite.R.id.dtv_buy, 5);
        sViewsWithIds.put(com.valletro.aphrodite.R.id.alv_load, 6);
    }

    /**
     * -1L makes hasPendingBindings() true from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public FragmentDressupStoreAvatarBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // Seven slots: the root at 0, and indices 1 to 6 from sViewsWithIds.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDressupStoreAvatarBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // Slots go 6, 2, 5, 4, 1, 3 to follow the base constructor's parameters, so the loading
        // view in slot 6 comes first. A mismatched cast fails at construction.
        super(bindingComponent, eView, 0
                , (com.valletro.aphrodite.ui.user.AudioTrackDetailLoadingView) bindings[6]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
                , (com.valletro.aphrodite.ui.widget.DressUpStoreBuyTextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.valletro.aphrodite.common.widget.AvatarView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // The tag is cleared before setRootTag(eView), so the root carries this binding instead of
        // the layout marker.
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
            if (mDirtyFlags != 0) {
                // Nonzero covers both the initial -1L and the 0x1L set by invalidateAll().
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
                // Clears every bit, so hasPendingBindings() returns false until invalidateAll()
                // sets 0x1 again.
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Always false: the 0 passed to super means there are no observable fields.
                return false;
    }

}
