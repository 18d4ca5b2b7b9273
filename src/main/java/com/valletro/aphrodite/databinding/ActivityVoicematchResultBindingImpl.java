/*
 * Binds the voice-match result screen to its views without binding any view values. mapBindings
 * walks the inflated tree into 19 slots. The private constructor casts eighteen of them into the
 * base class's view fields and keeps slot 0, the ImmerseFrameLayout root, in mboundView0. The flag
 * methods only let the rebind cycle run: invalidateAll() marks work as pending and
 * executeBindings() clears it, both under the instance lock.
 */
package com.valletro.aphrodite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ActivityVoicematchResultBinding;

public class ActivityVoicematchResultBindingImpl extends ActivityVoicematchResultBinding {

    /**
     * Null: the layout includes no sub-layouts, so no nested bindings are created.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids from two R classes share one key space here; mapBindings reads each found view's id and
     * stores the view at the mapped index, for example vmlv at 17.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.slv_bg, 1);
        sViewsWithIds.put(R.id.fl_void_content, 2);
        sViewsWithIds.put(R.id.ll_void_info, 3);
        sViewsWithIds.put(R.id.sv_user_icon, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_voice_desc, 6);
        sViewsWithIds.put(com.roche.galaxy.R.id.sav_bg_voice, 7);
        sViewsWithIds.put(com.roche.galaxy.R.id.vcv_voice, 8);
        sViewsWithIds.put(com.roche.galaxy.R.id.rl_play, 9);
        sViewsWithIds.put(com.roche.galaxy.R.id.voice_anim_play, 10);
        sViewsWithIds.put(com.roche.galaxy.R.id.iv_action_state, 11);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_voice_like_count, 12);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_voice_like_percent, 13);
        sViewsWithIds.put(R.id.tv_match, 14);
        sViewsWithIds.put(com.roche.galaxy.R.id.tv_create, 15);
        sViewsWithIds.put(com.roche.galaxy.R.id.vdlv, 16);
        sViewsWithIds.put(com.roche.galaxy.R.id.vmlv, 17);
        sViewsWithIds.put(com.roche.galaxy.R.id.iv_close, 18);
    }

    /**
     * -1L has every bit set, so hasPendingBindings() is true from construction. Only
     * invalidateAll() and executeBindings() change it afterwards.
     */
    private long mDirtyFlags = -1L;
    private final com.valletro.aphrodite.common.widget.immerselayout.ImmerseFrameLayout mboundView0;

    public ActivityVoicematchResultBindingImpl(DataBindingComponent bindingComponent, View eView) {
        // The 19 slots are the root at index 0 plus indices 1 through 18; a new id mapped to 19
        // needs this count raised.
        this(bindingComponent, eView, mapBindings(bindingComponent, eView, 19, sIncludes, sViewsWithIds));
    }

    private ActivityVoicematchResultBindingImpl(DataBindingComponent bindingComponent, View eView, Object[] bindings) {
        // Casts are matched to the base constructor by position, not by slot: slot 2 comes first
        // as the FrameLayout and slot 10 last as the LottieAnimationView. A slot cast to the wrong
        // view type throws ClassCastException at construction.
        super(bindingComponent, eView, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.valletro.aphrodite.common.widget.SiLottieAnimationView) bindings[7]
                , (com.valletro.aphrodite.common.widget.SiLottieAnimationView) bindings[1]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (com.valletro.aphrodite.voicematch.widget.VoiceVolumeCompleteView) bindings[8]
                , (com.valletro.aphrodite.voicematch.widget.VoiceDataLoadingView) bindings[16]
                , (com.valletro.aphrodite.voicematch.widget.VoiceMatchLoadingView) bindings[17]
                , (com.airbnb.lottie.LottieAnimationView) bindings[10]
        );
        // Clearing the root's tag drops the layout marker before setRootTag(eView) stores this
        // binding on the view. invalidateAll() runs last, so the rebind is requested only after
        // every field is assigned.
        this.mboundView0 = (com.valletro.aphrodite.common.widget.immerselayout.ImmerseFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(eView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Only bit 0x1 is ever set here, and hasPendingBindings() treats any nonzero value as
        // pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the check runs under the lock shared with both
            // writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing to 0 is all this does, since the layout carries no binding expressions to
        // evaluate.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Returns false because the base was built with zero local fields, so no
                // observable is ever registered.
                return false;
    }

}
