/*
 * Binds the comment-dialog layout by hand in the data-binding style. The constructor uses
 * mapBindings to collect the root at index 0 and the eleven views with ids at the indexes in
 * VIEWS_WITH_IDS, then marks everything for binding. setShowTip and setEmojiShown store a value,
 * set a dirty bit and ask for a rebind. executeBindings later applies only the parts whose bits
 * are set. It takes the bits under the same lock the setters use, so a setter that races with a
 * rebind is not lost.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.widget.LoadingStatusView;
import com.valletro.aphrodite.common.widget.PanelRecyclerView;
import com.valletro.aphrodite.ui.user.AudioTrackCommentDialog;

/** Binding of view_audiotrackcomment_dialog, the track comment dialog. */
public class ViewAudiotrackcommentDialogBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
     * here.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_comment_emoji, 1);
        VIEWS_WITH_IDS.put(R.id.et_comment, 2);
        VIEWS_WITH_IDS.put(R.id.iv_comment_close, 3);
        VIEWS_WITH_IDS.put(R.id.iv_comment_tip_close, 4);
        VIEWS_WITH_IDS.put(R.id.ll_comment_tip, 5);
        VIEWS_WITH_IDS.put(R.id.ll_comment_content, 6);
        VIEWS_WITH_IDS.put(R.id.v_comment_outside, 7);
        VIEWS_WITH_IDS.put(R.id.lsv_comment, 8);
        VIEWS_WITH_IDS.put(R.id.fl_comment_panels, 9);
        VIEWS_WITH_IDS.put(R.id.rcv_comment, 10);
        VIEWS_WITH_IDS.put(R.id.tv_comment_count, 11);
    }

    /**
     * These are filled once from the mapped array, so each one refers to the view that mapBindings
     * found for its id.
     */
    @NonNull public final FrameLayout flCommentRoot;
    @NonNull public final ImageView ivCommentEmoji;
    @NonNull public final EditText etComment;
    @NonNull public final ImageView ivCommentClose;
    @NonNull public final ImageView ivCommentTipClose;
    @NonNull public final LinearLayout llCommentTip;
    @NonNull public final LinearLayout llCommentContent;
    @NonNull public final View vCommentOutside;
    @NonNull public final LoadingStatusView lsvComment;
    @NonNull public final FrameLayout flCommentPanels;
    @NonNull public final PanelRecyclerView rcvComment;
    @NonNull public final TextView tvCommentCount;
    @Nullable private AudioTrackCommentDialog dialog;
    private boolean showTip;
    private boolean emojiShown;
    /**
     * Bit 0x1 is showTip, 0x2 is emojiShown and 0x4 means everything. The field starts at -1 (all
     * bits), but invalidateAll in the constructor replaces that with 0x4.
     */
    private long dirtyFlags = -1;

    public ViewAudiotrackcommentDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 12 is the array size: the root plus the eleven mapped views.
        this(component, root, mapBindings(component, root, 12, null, VIEWS_WITH_IDS));
    }

    private ViewAudiotrackcommentDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        flCommentRoot = (FrameLayout) bindings[0];
        // Clears whatever tag the root held before setRootTag attaches this binding to it.
        flCommentRoot.setTag(null);
        ivCommentEmoji = (ImageView) bindings[1];
        etComment = (EditText) bindings[2];
        ivCommentClose = (ImageView) bindings[3];
        ivCommentTipClose = (ImageView) bindings[4];
        llCommentTip = (LinearLayout) bindings[5];
        llCommentContent = (LinearLayout) bindings[6];
        vCommentOutside = (View) bindings[7];
        lsvComment = (LoadingStatusView) bindings[8];
        flCommentPanels = (FrameLayout) bindings[9];
        rcvComment = (PanelRecyclerView) bindings[10];
        tvCommentCount = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /** The dialog this layout shows. */
    public void setDialog(@Nullable AudioTrackCommentDialog dialog) {
        // Stored without a dirty bit, so setting it schedules no rebind and changes no view.
        this.dialog = dialog;
    }

    /** Shows the tip row. */
    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        // Bit 0x1 is the tip-row part of executeBindings.
        markDirty(0x1L);
    }

    /** Marks the emoji trigger while the emoji panel is open. */
    public void setEmojiShown(boolean emojiShown) {
        this.emojiShown = emojiShown;
        // Bit 0x2 is the emoji-trigger part of executeBindings.
        markDirty(0x2L);
    }

    private void markDirty(long flag) {
        synchronized (this) {
            // OR keeps bits that are already pending. Example: setShowTip then setEmojiShown
            // before a rebind leaves 0x3, and both parts are applied.
            dirtyFlags |= flag;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setters in a row share one pass.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, because 0x4 alone already selects both parts in executeBindings
            // and older bits would add nothing.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are read and zeroed under the lock. A setter that runs while the views are
            // being updated sets a new bit and gets another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x5 is showTip's bit plus the all bit. Example: after invalidateAll (0x4), the tip row
        // takes its visibility from showTip, which is false by default, so the row starts GONE.
        if ((flags & 0x5L) != 0) {
            llCommentTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x6L) != 0) {
            // 0x6 is emojiShown's bit plus the all bit. The emoji trigger's selected state follows
            // emojiShown, and it starts unselected after the first pass.
            ivCommentEmoji.setSelected(emojiShown);
        }
    }
}
