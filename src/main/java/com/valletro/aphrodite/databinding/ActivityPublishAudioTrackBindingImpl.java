/*
 * Binds the publish-audio-track activity layout to its views without setting any view values. The
 * public constructor has mapBindings walk the inflated tree into a 16-slot array. The private
 * constructor casts the slots into the base class's view fields and keeps the root LinearLayout in
 * mboundView0. The dirty-flag methods keep the data-binding rebind cycle running: construction
 * ends in invalidateAll(), which sets the flag and calls requestRebind(), and executeBindings()
 * later clears it, after which hasPendingBindings() returns false.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ActivityPublishAudioTrackBinding;

public class ActivityPublishAudioTrackBindingImpl extends ActivityPublishAudioTrackBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings builds no nested
     * bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys come from two R classes but share one key space; mapBindings looks up each found view's
     * id here to choose its slot, and putting an equal id twice would overwrite the earlier index.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(com.roche.galaxy.R.id.toolbar, 2);
        sViewsWithIds.put(com.roche.galaxy.R.id.ivBack, 3);
        sViewsWithIds.put(R.id.editText, 4);
        sViewsWithIds.put(R.id.audioTrackSdv, 5);
        sViewsWithIds.put(R.id.topicTv, 6);
        sViewsWithIds.put(R.id.topicRvDefault, 7);
        sViewsWithIds.put(R.id.locationTv, 8);
        sViewsWithIds.put(R.id.locationGuideTv, 9);
        sViewsWithIds.put(R.id.scLocation, 10);
        sViewsWithIds.put(R.id.visibleTv, 11);
        sViewsWithIds.put(R.id.scVisible, 12);
        sViewsWithIds.put(R.id.topicRvSearch, 13);
        sViewsWithIds.put(R.id.searchOtherGroup, 14);
        sViewsWithIds.put(R.id.publishTv, 15);
    }

    /**
     * Starts as -1L, with all 64 bits set, so hasPendingBindings() reports pending work from
     * construction. The constructor's invalidateAll() call then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public ActivityPublishAudioTrackBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // The 16 slots are index 0 for the root plus indices 1 to 15 from sViewsWithIds; an id
        // mapped to index 16 would not fit unless this count is raised.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 16, sIncludes, sViewsWithIds));
    }

    private ActivityPublishAudioTrackBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange() has nothing
        // to handle. The casts are matched by position to the base constructor, not by slot
        // number: slot 5 goes first as the SimpleDraweeView. A slot cast to the wrong view type
        // fails at construction.
        super(bindingComponent, eView, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
                , (com.valletro.aphrodite.common.widget.textmatcher.widget.MatcherEditText) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[10]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[12]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (android.view.View) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
        );
        // Slot 0 is the root view; clearing its tag removes the layout marker, and
        // setRootTag(eView) then stores this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(eView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Flags are read and written only under the instance lock, so invalidateAll(),
        // hasPendingBindings() and executeBindings() agree across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True for both the initial -1L and the 0x1L set by invalidateAll(); the lock is
            // released before false is returned.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only clears the flags: the layout has no binding expressions, so no view is written.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Always false, since no observable fields are registered and no change can
                // trigger a rebind.
                return false;
    }

}
