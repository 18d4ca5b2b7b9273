/*
 * An abstract data-binding class for the publish-audio-track layout that only holds typed
 * references to the layout's views. A concrete subclass passes the views in through the
 * constructor once the layout is inflated. The fields are final, so each one names the same view
 * for the binding's whole life. setVariable rejects every id, which tells the data-binding runtime
 * that this layout takes no variables.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.valletro.aphrodite.common.widget.textmatcher.widget.MatcherEditText;

/** Binding of activity_publish_audio_track. */
public abstract class ActivityPublishAudioTrackBinding extends ViewDataBinding {
    public final SimpleDraweeView audioTrackSdv;
    public final MatcherEditText editText;
    public final ImageView ivBack;
    public final TextView locationGuideTv;
    public final TextView locationTv;
    public final TextView publishTv;
    public final SwitchButton scLocation;
    public final SwitchButton scVisible;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides them together.
     */
    public final Group searchOtherGroup;
    public final View statusView;
    public final FrameLayout toolbar;
    /**
     * topicRvDefault and topicRvSearch are separate lists, and each needs its own adapter and
     * layout manager before it shows anything.
     */
    public final RecyclerView topicRvDefault;
    public final RecyclerView topicRvSearch;
    public final TextView topicTv;
    public final TextView visibleTv;

    protected ActivityPublishAudioTrackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            SimpleDraweeView audioTrackSdv, MatcherEditText editText, ImageView ivBack, TextView locationGuideTv,
            TextView locationTv, TextView publishTv, SwitchButton scLocation, SwitchButton scVisible,
            Group searchOtherGroup, View statusView, FrameLayout toolbar, RecyclerView topicRvDefault,
            RecyclerView topicRvSearch, TextView topicTv, TextView visibleTv) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.audioTrackSdv = audioTrackSdv;
        this.editText = editText;
        this.ivBack = ivBack;
        this.locationGuideTv = locationGuideTv;
        this.locationTv = locationTv;
        this.publishTv = publishTv;
        this.scLocation = scLocation;
        this.scVisible = scVisible;
        this.searchOtherGroup = searchOtherGroup;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.topicRvDefault = topicRvDefault;
        this.topicRvSearch = topicRvSearch;
        this.topicTv = topicTv;
        this.visibleTv = visibleTv;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports the variable as unknown, so a call here has no effect.
        return false;
    }
}
