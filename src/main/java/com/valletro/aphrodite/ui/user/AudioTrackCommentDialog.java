/*
 * Shows a full-height bottom dialog listing the comments on one audio track, with paging, an input
 * box for new comments or replies, and a long-press menu to delete or report a comment. Loading,
 * sending and deleting go through AudioTrackCommentViewModel, and each LiveData result refreshes
 * the adapter and the count label and posts the new total on LiveEventBus under
 * "comment_count_update". A PanelSwitchHelper built in onActivityCreated switches between keyboard
 * and emoji panel. Its callbacks track panelState, save unsent text into static draft fields when
 * input closes, and restore that text on reopen if the track and reply target match. An outside
 * tap, the close icon or Back first collapses an open keyboard or panel, and only a later one
 * plays the exit animation and dismisses.
 */
package com.valletro.aphrodite.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aphrodite.model.pb.VoiceComment;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.account.user.ui.ReportActivity;
import com.valletro.aphrodite.chat.emoji.MoonUtils;
import com.valletro.aphrodite.chat.emoji.room.EmojiFrom;
import com.valletro.aphrodite.chat.emoji.room.RoomEmojiView;
import com.valletro.aphrodite.common.base.ToastUtils;
import com.valletro.aphrodite.common.base.adapter.CommonAdapter;
import com.valletro.aphrodite.common.data.manager.UserManager;
import com.valletro.aphrodite.common.data.model.CommentCountEvent;
import com.valletro.aphrodite.common.router.Router;
import com.valletro.aphrodite.common.utils.InputManagerUtils;
import com.valletro.aphrodite.common.utils.StringUtils;
import com.valletro.aphrodite.common.utils.TimeFormatter;
import com.xiaomi.gamecenter.sdk.ViewAudiotrackcommentDialogBinding;
import com.zyyoona7.cozydfrag.base.BaseDialogFragment;

public class AudioTrackCommentDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    MAdapter adapter;
    ViewAudiotrackcommentDialogBinding binding;
    PanelSwitchHelper panelSwitchHelper;
    AudioTrackCommentViewModel viewModel;
    String trackId;
    /**
     * User id read from the "auto_userid" argument; when it equals the current user, the
     * long-press menu enables deletion of any comment, not only the user's own.
     */
    long autoUserId;
    /**
     * Id of the comment being answered, or null for a top-level comment; sent with sendComment,
     * compared against the draft's reply id, and cleared by resetInput.
     */
    Long replyToId;
    /**
     * Total shown in the header; replaced by the server total on each page result, and moved by
     * one locally after a successful send or delete.
     */
    long commentCount;
    // bottom of the tapped comment inside the list, used to keep it visible above the input
    int listOffset = 0;
    // 0: nothing open, 1: keyboard, 2: panel
    int panelState = 0;
    AudioTrackCommentLongClickDialog longClickDialog;
    // unsent input kept while the input area is closed
    static String draftTrackId;
    static Long draftReplyId;
    static String draftContent;
    private Animation inAnimation, outAnimation;
    /**
     * Static, so once the tip is closed it stays hidden for later instances within the same
     * process.
     */
    public static boolean tipDismissed;

    /**
     * Arguments are read back in onViewCreated under the same two keys; a missing bundle leaves
     * trackId null and autoUserId 0.
     */
    public static AudioTrackCommentDialog newInstance(String trackId, long autoUserId) {
        AudioTrackCommentDialog dialog = new AudioTrackCommentDialog();
        Bundle arg = new Bundle();
        arg.putString("track_id", trackId);
        arg.putLong("auto_userid", autoUserId);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity, full size and zero dim are applied only on a fresh creation, not when the
        // fragment is recreated from saved state.
        if (savedInstanceState == null) {
            setBottomGravity();
            setMatchHeight();
            setMatchWidth();
            setDimAmount(0);
        }
        longClickDialog = new AudioTrackCommentLongClickDialog(getContext());
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_audiotrackcomment_dialog_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_audiotrackcomment_dialog_out);
        // The ViewModel is scoped to this fragment, so its LiveData survives configuration
        // changes; init runs on every onCreate.
        viewModel = ViewModelProviders.of(this).get(AudioTrackCommentViewModel.class);
        viewModel.init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setDialog exposes this fragment to the layout's binding expressions; flCommentRoot is
        // the view handed back as the content.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_audiotrackcomment_dialog, container, false);
        binding.setDialog(this);
        return binding.flCommentRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            trackId = arg.getString("track_id");
            autoUserId = arg.getLong("auto_userid");
        }
        adapter = new AudioTrackCommentDialog.MAdapter();
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_audiotrack_comment_list_empty, null));
        // Load-more requests the next page of 20 with the last flag false, whereas loadComments
        // resets paging and passes true to restart from the first page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                viewModel.fetchComments(UserManager.getInstance().getCurrentUserId(), trackId, 20L, false));
        binding.rcvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvComment.setAdapter(adapter);
        RoomEmojiView emojiView = binding.flCommentPanels.findViewById(R.id.emotion_view);
        emojiView.setup(EmojiFrom.IM, null);
        // Inserts the emoji's text name at the cursor, re-renders the whole field through
        // MoonUtils, then puts the cursor after the inserted name. For example, with "hi", cursor
        // 1 and a 4-character name, the cursor lands at 5, clamped to the text length if rendering
        // shortened it. With no selection (index -1), the name is appended and the cursor goes to
        // the end.
        emojiView.setCallback(emojiBean -> {
            int index = binding.etComment.getSelectionStart();
            if (index >= 0) {
                StringBuilder builder = new StringBuilder(binding.etComment.getText());
                builder.insert(index, emojiBean.emojiName);
                if (binding.etComment != null) {
                    MoonUtils.setEmojiText(getContext(), binding.etComment, builder.toString(), 0);
                }
                if (binding.etComment.getText() != null && binding.etComment.getText().length() > 0) {
                    if (index + emojiBean.emojiName.length() <= binding.etComment.getText().length()) {
                        binding.etComment.setSelection(index + emojiBean.emojiName.length());
                    } else {
                        binding.etComment.setSelection(binding.etComment.getText().length());
                    }
                }
            } else {
                if (binding.etComment != null) {
                    MoonUtils.setEmojiText(getContext(), binding.etComment, binding.etComment.getText() + emojiBean.emojiName, 0);
                }
                binding.etComment.setSelection(binding.etComment.getText().length());
            }
        });
        binding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at 70 characters by writing back the first 70; setting the text fires
                // this watcher again, but the length is then at most 70, so it stops there.
                if (s.toString().length() > 70) {
                    MoonUtils.setEmojiText(getContext(), binding.etComment, s.toString().substring(0, 70), 0);
                    binding.etComment.setSelection(binding.etComment.getText().length());
                }
            }
        });
        binding.vCommentOutside.setOnClickListener(view1 -> {
            // While closeKeyboardOrPanel() returns true, the tap is swallowed instead of
            // dismissing. onKey does the same for Back.
            if (panelSwitchHelper != null
                    && panelSwitchHelper.switcher.closeKeyboardOrPanel()) {
                return;
            }
            dismiss();
        });
        // Same rule as the outside tap: a first tap only collapses an open keyboard or panel.
        binding.ivCommentClose.setOnClickListener(view1 -> {
            if (panelSwitchHelper != null
                    && panelSwitchHelper.switcher.closeKeyboardOrPanel()) {
                return;
            }
            dismiss();
        });
        binding.rcvComment.setOnClickListener(view1 -> {
            if (panelSwitchHelper != null
                    && panelSwitchHelper.switcher.closeKeyboardOrPanel()) {
            }

        });
        // Handles only the IME send action, returning true so the editor treats it as consumed.
        // Trimmed text that is empty or over 70 characters shows a toast and is not sent.
        binding.etComment.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                if (TextUtils.isEmpty(binding.etComment.getText().toString().trim())) {
                    ToastUtils.show("请输入文字");
                } else if (binding.etComment.getText().toString().trim().length() > 70) {
                    ToastUtils.show("不能超过70个字哦");
                } else {
                    viewModel.sendComment(
                            UserManager.getInstance().getCurrentUserId(),
                            trackId,
                            binding.etComment.getText().toString().trim(),
                            replyToId)
                            .observe(AudioTrackCommentDialog.this, result -> {
                                // On success the local count rises by one and is broadcast, and
                                // the first page reloads without the loading view. Input is reset
                                // and the keyboard hidden only while the dialog is still attached
                                // and showing. Drafts are cleared so the sent text is not restored
                                // later.
                                if (result.success) {
                                    ToastUtils.show("评论已发送");
                                    commentCount++;
                                    LiveEventBus.get("comment_count_update").post(new CommentCountEvent(commentCount, trackId));
                                    binding.tvCommentCount.setText(StringUtils.formatCount(commentCount) + "条评论");
                                    loadComments(false);
                                    if (isAdded() && isShowing()) {
                                        resetInput();
                                        InputManagerUtils.hideSoftInput((View) binding.etComment);
                                    }
                                    draftTrackId = null;
                                    draftReplyId = null;
                                    draftContent = null;
                                } else {
                                    ToastUtils.show(result.message);
                                }
                            });
                }
                return true;
            }
            return false;
        });
        // The tip shows unless it was closed earlier in this process.
        binding.setShowTip(!tipDismissed);
        binding.ivCommentTipClose.setOnClickListener(view1 -> {
            tipDismissed = true;
            binding.setShowTip(false);
        });
        // Retry from the error state reloads the first page with the loading view.
        binding.lsvComment.setRetryListener(view1 -> loadComments(true));
        // Tapping a row makes it the reply target: the field is cleared, the hint names the author
        // with newlines flattened, and the keyboard opens. listOffset becomes the row's bottom
        // edge clamped inside the list. For a 1000px list and a 120px row at top 950, the top
        // clamps to 880 and the offset is 1000. A row at top -30 clamps to 0, giving 120. Ignored
        // until the panel helper exists.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (panelSwitchHelper != null) {
                VoiceComment.VoiceTrackComment comment = (VoiceComment.VoiceTrackComment) adapter1.getItem(position);
                if (comment != null) {
                    replyToId = comment.getId();
                    binding.etComment.setText("");
                    binding.etComment.setHint("回复@" + comment.getUser().getNickname().replaceAll("\n", " "));
                    panelSwitchHelper.toKeyboardState();
                    binding.rcvComment.scrollToPosition(position);
                    listOffset = view1.getTop();
                    if (listOffset + view1.getMeasuredHeight() > binding.rcvComment.getMeasuredHeight()) {
                        listOffset = binding.rcvComment.getMeasuredHeight() - view1.getMeasuredHeight();
                    } else if (listOffset < 0) {
                        listOffset = 0;
                    }
                    listOffset += view1.getMeasuredHeight();
                }
            }
        });
        // Offered only when neither keyboard nor panel is open. The first flag is true for someone
        // else's comment. The second is true for one's own comment, or when the current user
        // matches autoUserId.
        adapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            if (panelSwitchHelper == null
                    || panelState != 0) {
                return false;
            }
            VoiceComment.VoiceTrackComment comment = (VoiceComment.VoiceTrackComment) adapter1.getItem(position);
            if (comment == null) {
                return false;
            }
            long currentUserId = UserManager.getInstance().getCurrentUserId();
            longClickDialog.showOptions(comment.getUser().getUid() != currentUserId,
                    comment.getUser().getUid() == currentUserId || autoUserId == currentUserId,
                    v1 -> viewModel.deleteComment(currentUserId, trackId, comment.getId())
                            .observe(AudioTrackCommentDialog.this, result -> {
                                if (result.success) {
                                    ToastUtils.show("删除成功");
                                    commentCount--;
                                    LiveEventBus.get("comment_count_update").post(new CommentCountEvent(commentCount, trackId));
                                    binding.tvCommentCount.setText(StringUtils.formatCount(commentCount) + "条评论");
                                    loadComments(false);
                                } else {
                                    ToastUtils.show(result.message);
                                }
                                longClickDialog.dismiss();
                            }),
                    v2 -> {
                        // Opens the report screen for the comment's author, then closes the menu.
                        ReportActivity.start(getContext(), comment.getUser().getUid());
                        longClickDialog.dismiss();
                    });
            return true;
        });
        // Starts with an empty field, no reply target and the default hint.
        resetInput();
        // A successful page goes to the adapter with its hasMore flag, hides the state view and
        // takes the server total as the count. A failure on the first page shows the retryable
        // error view, while a later-page failure marks load-more as failed and shows the message.
        viewModel.commentListData.observe(this, result -> {
            if (result.success) {
                adapter.onPageLoaded(result.data.getCommentsList(), result.data.getHasMore());
                binding.lsvComment.dismiss();
                commentCount = result.data.getTotalCount();
                LiveEventBus.get("comment_count_update").post(new CommentCountEvent(commentCount, trackId));
                binding.tvCommentCount.setText(StringUtils.formatCount(commentCount) + "条评论");
            } else if (viewModel.isFirstPage()) {
                binding.lsvComment.showError();
            } else {
                adapter.loadMoreFail();
                ToastUtils.show(result.message);
            }
        });
        loadComments(true);
    }

    /**
     * Finishes any load-more still in progress before resetPage, so the adapter's paging restarts
     * cleanly from the first page, then requests 20 comments.
     */
    void loadComments(boolean showLoading) {
        if (adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        if (showLoading) {
            binding.lsvComment.showLoading();
        }
        adapter.resetPage();
        viewModel.fetchComments(UserManager.getInstance().getCurrentUserId(), trackId, 20L, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper is built only once, but it is attached to the list on every call.
        if (panelSwitchHelper == null) {
            PanelSwitchHelper.Builder builder = new PanelSwitchHelper
                    .Builder(this)
                    .addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollViewId() {
                            return R.id.rcv_comment;
                        }

                        // Tells the helper how far to push the list when keyboard or panel rises,
                        // so the tapped row stays visible. For a 1000px list, listOffset 900 and
                        // distance 300, only 100px is free below the row, so the list scrolls 200.
                        // A listOffset of 0 (no tapped row) or enough free space gives 0.
                        @Override
                        public int getScrollDistance(int distance) {
                            if (listOffset == 0) {
                                return 0;
                            } else if (binding.rcvComment.getMeasuredHeight() - listOffset >= distance) {
                                return 0;
                            } else {
                                return distance - (binding.rcvComment.getMeasuredHeight() - listOffset);
                            }
                        }
                    })
                    .addKeyboardStateListener(new OnKeyboardStateListener() {
                        @Override
                        public void onKeyboardChange(boolean visible, int height) {

                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onPanelSizeChange(IPanelView panel, boolean show, int oldKeyboardHeight, int oldContentHeight, int newKeyboardHeight, int newContentHeight) {

                        }

                        @Override
                        public void onKeyboard() {
                            // Restores the draft only when opening from the closed state;
                            // switching between panel and keyboard keeps the current text. The
                            // saved draft counts only if both reply ids are null or they are
                            // equal, and otherwise the field is set to null content. Either way
                            // the draft is consumed once.
                            if (panelState == 0) {
                                // restore the draft only if it belongs to the same track and reply target
                                String content = null;
                                if (TextUtils.equals(draftTrackId, trackId)) {
                                    content = (draftReplyId == null && replyToId == null)
                                            || (draftReplyId != null && draftReplyId.equals(replyToId))
                                            ? draftContent : null;
                                }
                                MoonUtils.setEmojiText(getContext(), binding.etComment, content, 0);
                                binding.etComment.setSelection(binding.etComment.getText().length());
                                draftTrackId = null;
                                draftReplyId = null;
                                draftContent = null;
                            }
                            panelState = 1;
                            // The keyboard is showing, so the emoji-toggle state is turned off.
                            binding.setEmojiShown(false);
                        }

                        @Override
                        public void onNone() {
                            // Saves whatever is in the field, empty text included, along with
                            // track and reply target, before resetInput wipes them. This is why
                            // the order matters: resetting first would lose replyToId and the
                            // text.
                            draftTrackId = trackId;
                            draftReplyId = replyToId;
                            draftContent = binding.etComment.getText().toString();
                            // No row needs to stay visible once input is closed, so the list no
                            // longer scrolls.
                            listOffset = 0;
                            panelState = 0;
                            resetInput();
                        }

                        @Override
                        public void onPanel(IPanelView panel) {
                            // Only PanelView panels are handled; draft restore follows the same
                            // rule as onKeyboard.
                            if (panel instanceof PanelView) {
                                if (panelState == 0) {
                                    String content = null;
                                    if (TextUtils.equals(draftTrackId, trackId)) {
                                        content = (draftReplyId == null && replyToId == null)
                                                || (draftReplyId != null && draftReplyId.equals(replyToId))
                                                ? draftContent : null;
                                    }
                                    MoonUtils.setEmojiText(getContext(), binding.etComment, content, 0);
                                    binding.etComment.setSelection(binding.etComment.getText().length());
                                    draftTrackId = null;
                                    draftReplyId = null;
                                    draftContent = null;
                                }
                                panelState = 2;
                                // The emoji-toggle state is on only when the open panel is the
                                // emoji panel.
                                binding.setEmojiShown(((PanelView) panel).getId() == R.id.panel_emotion);
                            }
                        }
                    });
            builder.logTrack = false;
            panelSwitchHelper = builder.build();
        }
        binding.rcvComment.setPanelSwitchHelper(panelSwitchHelper);
    }

    /**
     * Clears the reply target as well as the text, so the next send is a top-level comment unless
     * a row is tapped again.
     */
    void resetInput() {
        replyToId = null;
        binding.etComment.setText("");
        binding.etComment.setHint("快来说两句吧~");
        binding.setEmojiShown(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
        // Any running animation is cleared so the entry animation always starts from its first
        // frame.
        binding.llCommentContent.clearAnimation();
        binding.llCommentContent.startAnimation(inAnimation);
    }

    @Override
    public void dismiss() {
        // The long-press menu is closed first so it does not stay on screen after this dialog
        // leaves.
        if (longClickDialog != null && longClickDialog.isShowing()) {
            longClickDialog.dismiss();
        }
        dismissWithAnimation(true);
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (longClickDialog != null && longClickDialog.isShowing()) {
            longClickDialog.dismiss();
        }
        dismissWithAnimation(false);
    }

    /**
     * When the fragment is not attached or not showing, it dismisses at once, with or without
     * state loss as requested. Otherwise it plays the exit animation and dismisses in
     * onAnimationEnd. The shared outAnimation gets a new listener on each call, so only the latest
     * mode applies.
     */
    private void dismissWithAnimation(final boolean animated) {
        if (!isAdded() || !isShowing()) {
            if (animated) {
                super.dismiss();
            } else {
                super.dismissAllowingStateLoss();
            }
            return;
        }
        binding.llCommentContent.clearAnimation();
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animated) {
                    AudioTrackCommentDialog.super.dismiss();
                } else {
                    AudioTrackCommentDialog.super.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.llCommentContent.startAnimation(outAnimation);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of Back is consumed: it closes keyboard or panel if one is open, else
        // dismisses. Other keys return false and are left to the dialog.
        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (panelSwitchHelper != null && panelSwitchHelper.switcher.closeKeyboardOrPanel()) {
                return true;
            }
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches list observers tied to this fragment when its view is torn down.
        viewModel.commentListData.removeObservers(this);
    }

    /**
     * Inner class so row clicks can check the fragment's panel helper and use its context.
     */
    class MAdapter extends CommonAdapter<VoiceComment.VoiceTrackComment> {

        public MAdapter() {
            super(R.layout.view_audiotrackcomment_list_item);
        }

        @Override
        public void convert(BaseViewHolder helper, VoiceComment.VoiceTrackComment item) {
            ((SimpleDraweeView) helper.getView(R.id.sdv_avatar))
                    .setImageURI(item.getUser().getAvatar());
            ((TextView) helper.getView(R.id.tv_name))
                    .setText(item.getUser().getNickname().replaceAll("\n", " "));
            // Reply rows show a reply prefix, then the target's "@nickname：" in a colored span,
            // then the content with emoji scaled to 0.6.
            if (item.hasTargetUser()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("回复");
                SpannableString atUserName = new SpannableString("@" + item.getTargetUser().getNickname().replaceAll("\n", " ") + "：");
                atUserName.setSpan(new ForegroundColorSpan(Color.parseColor("#8C6BFE")), 0, atUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(atUserName);
                builder.append(MoonUtils.getEmojiText(helper.itemView.getContext(), item.getContent(), 0.6f, 0));
                ((TextView) helper.getView(R.id.tv_content)).setText(builder);
            } else {
                MoonUtils.setEmojiText(getContext(), helper.getView(R.id.tv_content), item.getContent(), 0);
            }
            ((TextView) helper.getView(R.id.tv_date)).setText(TimeFormatter.formatTime(item.getCreateTime()));
            ((SimpleDraweeView) helper.getView(R.id.sdv_avatar)).setOnClickListener(v -> {
                // Profile opening waits until the panel helper exists, the same guard as row taps;
                // the name tap below does the same.
                if (panelSwitchHelper != null) {
                    Router.openWithUid("/account/userProfile", item.getUser().getUid(), getContext());
                }
            });
            ((TextView) helper.getView(R.id.tv_name)).setOnClickListener(v -> {
                if (panelSwitchHelper != null) {
                    Router.openWithUid("/account/userProfile", item.getUser().getUid(), getContext());
                }
            });
        }
    }
}
