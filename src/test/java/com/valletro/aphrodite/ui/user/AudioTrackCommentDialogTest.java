/*
 * Drives AudioTrackCommentDialog, a DialogFragment over a plain AppCompatActivity, against the
 * StandInServer's track comments: paging, sending, replying, deleting, reporting, draft keeping,
 * and the emoji panel and tip. setUp clears the dialog's static tipDismissed and draftTrackId,
 * which outlive any one dialog, then signs in user 1, adds user 2 and two tracks owned by user 3.
 * open() shows a new dialog for a track; idle() advances the main looper one second so posted and
 * briefly delayed work runs before each check.
 */
package com.valletro.aphrodite.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aphrodite.server.StandInServer;
import com.aphrodite.server.TrackComments;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.account.user.ui.ReportActivity;
import com.valletro.aphrodite.common.data.model.CommentCountEvent;
import com.valletro.aphrodite.common.rpc.RPCCommand;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackCommentDialogTest {

    private static final long ME = 1L;
    private static final long OTHER = 2L;
    private static final long OWNER = 3L;
    private TrackComments comments;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.reset();
        // These statics carry over between dialogs, so leaving them set would bring an earlier
        // test's tip state or draft into this one.
        AudioTrackCommentDialog.tipDismissed = false;
        AudioTrackCommentDialog.draftTrackId = null;
        TestSupport.signIn(ME, "me");
        StandInServer.get().accounts.addUser(OTHER, "other");
        comments = StandInServer.get().trackComments;
        comments.addTrack("t1", OWNER);
        comments.addTrack("t2", OWNER);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private AudioTrackCommentDialog open(String trackId) {
        AudioTrackCommentDialog dialog = AudioTrackCommentDialog.newInstance(trackId, OWNER);
        dialog.show(host.getSupportFragmentManager(), "comments");
        idle();
        return dialog;
    }

    private static void idle() {
        // Advancing the clock, not just running due tasks, also runs work delayed by up to one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View item(AudioTrackCommentDialog dialog, int position) {
        // Only laid-out holders are found; a position off screen gives null and this line throws.
        return dialog.binding.rcvComment.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(AudioTrackCommentDialog dialog, String text) {
        dialog.binding.etComment.setText(text);
        // Sends through the IME send action, the same path as the keyboard's send key.
        dialog.binding.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    private static boolean back(AudioTrackCommentDialog dialog) {
        // Sends only the key-up of back; the return says whether the dialog consumed it.
        boolean handled = dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        return handled;
    }

    @Test
    public void listsPagesAndSendsComments() {
        // 25 comments exceed the first page of 20; scrolling to position 20 loads the other 5, and
        // the newest, c24, is listed first.
        for (int i = 0; i < 25; i++) {
            comments.addComment("t1", OTHER, "c" + i, null);
        }
        List<CommentCountEvent> events = new ArrayList<>();
        LiveEventBus.get("comment_count_update", CommentCountEvent.class).observeForever(events::add);
        AudioTrackCommentDialog dialog = open("t1");
        assertEquals(20, dialog.adapter.getData().size());
        assertEquals("c24", dialog.adapter.getItem(0).getContent());
        assertEquals("25条评论", dialog.binding.tvCommentCount.getText().toString());
        dialog.binding.rcvComment.scrollToPosition(20);
        idle();
        assertEquals(25, dialog.adapter.getData().size());

        // Empty text toasts a prompt, and whitespace only sends no add-comment request.
        send(dialog, "");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        send(dialog, "   ");
        assertFalse(StandInServer.get().received().contains(RPCCommand.TrackComment.ADD_COMMENT));
        // Input is capped at 70 characters, so 75 are cut to 70.
        dialog.binding.etComment.setText("x".repeat(75));
        assertEquals(70, dialog.binding.etComment.getText().length());

        // Text is trimmed before sending; the comment goes to the top, the count becomes 26 and a
        // count event for t1 is posted.
        send(dialog, " hello ");
        assertEquals("评论已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("hello", dialog.adapter.getItem(0).getContent());
        assertEquals("26条评论", dialog.binding.tvCommentCount.getText().toString());
        CommentCountEvent last = events.get(events.size() - 1);
        assertEquals(26, last.count);
        assertEquals("t1", last.trackId);
    }

    @Test
    public void repliesDeletesOwnAndReportsOthers() {
        comments.addComment("t1", OTHER, "theirs", null);
        comments.addComment("t1", ME, "mine", null);
        AudioTrackCommentDialog dialog = open("t1");

        // Newest first, so item 1 is the other user's comment: delete is hidden and report opens
        // ReportActivity for that user.
        item(dialog, 1).performLongClick();
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, options.findViewById(R.id.tv_option_delete).getVisibility());
        options.findViewById(R.id.tv_option_report).performClick();
        assertEquals(OTHER, shadowOf(host).getNextStartedActivity().getLongExtra(ReportActivity.EXTRA_TARGET_UID, 0));

        // Item 0 is this user's own comment; deleting it removes it on the server and from the
        // list.
        item(dialog, 0).performLongClick();
        options.findViewById(R.id.tv_option_delete).performClick();
        idle();
        assertEquals(1, comments.comments("t1").size());
        assertEquals("theirs", dialog.adapter.getItem(0).getContent());

        // Tapping a comment makes its author the reply target: the hint names them and the sent
        // comment stores their uid.
        item(dialog, 0).performClick();
        assertEquals("回复@other", dialog.binding.etComment.getHint().toString());
        send(dialog, "re");
        TrackComments.CommentRecord reply = comments.comments("t1").get(0);
        assertEquals("re", reply.content);
        assertEquals(Long.valueOf(OTHER), reply.targetUid);
    }

    @Test
    public void draftComesBackForSameTrackAndTargetOnly() {
        comments.addComment("t1", OTHER, "theirs", null);
        AudioTrackCommentDialog dialog = open("t1");
        TextView input = dialog.binding.etComment;
        // Tapping opens input; back stashes the text and clears the field, and tapping again
        // restores it.
        input.performClick();
        input.setText("draft");
        assertTrue(back(dialog));
        assertEquals("", input.getText().toString());
        input.performClick();
        assertEquals("draft", input.getText().toString());

        back(dialog);
        // A draft belongs to one target, so choosing a reply target shows an empty input.
        item(dialog, 0).performClick();
        assertEquals("", input.getText().toString());

        input.setText("reply draft");
        // The first back closes the input, the second the dialog; the reply draft is not offered
        // for track t2.
        back(dialog);
        back(dialog);
        assertFalse(dialog.isAdded());
        AudioTrackCommentDialog other = open("t2");
        other.binding.etComment.performClick();
        assertEquals("", other.binding.etComment.getText().toString());
    }

    @Test
    public void emojiTipAndBackClosePanelFirst() {
        AudioTrackCommentDialog dialog = open("t1");
        // A picked emoji goes in at the cursor as a four-character bracketed code with one image
        // span, moving the cursor from 2 to 6.
        dialog.binding.ivCommentEmoji.performClick();
        idle();
        dialog.binding.etComment.setText("ab12");
        dialog.binding.etComment.setSelection(2);
        assertTrue(dialog.binding.ivCommentEmoji.isSelected());
        GridView emoji = dialog.binding.flCommentPanels.findViewById(R.id.emotion_view);
        emoji.performItemClick(null, 0, 0);
        assertEquals("ab[微笑]12", dialog.binding.etComment.getText().toString());
        assertEquals(6, dialog.binding.etComment.getSelectionStart());
        assertEquals(1, dialog.binding.etComment.getText().getSpans(0, 8, ImageSpan.class).length);

        // The tip stays until its close is tapped; that sets tipDismissed, so a reopened dialog
        // hides it.
        assertEquals(View.VISIBLE, dialog.binding.llCommentTip.getVisibility());
        dialog.binding.ivCommentTipClose.performClick();
        idle();
        assertEquals(View.GONE, dialog.binding.llCommentTip.getVisibility());

        // With the emoji panel open, back closes only the panel; the next back closes the dialog.
        assertTrue(back(dialog));
        assertEquals(View.GONE, dialog.binding.flCommentPanels.findViewById(R.id.panel_emotion).getVisibility());
        assertTrue(dialog.isShowing());
        back(dialog);
        assertFalse(dialog.isAdded());
        assertEquals(View.GONE, open("t1").binding.llCommentTip.getVisibility());
    }
}
