/*
 * Pages through a track's comments and sends or deletes comments, all through the inherited
 * request helper that turns an answer into a DataResult. Comment pages land in commentListData,
 * while each send or delete returns its own fresh LiveData for the caller to watch. Every
 * subscription goes into one CompositeDisposable that onCleared clears, so answers arriving after
 * the screen is gone are dropped. init must run before fetchComments, because it creates
 * commentListData.
 */
package com.valletro.aphrodite.ui.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aphrodite.model.pb.VoiceComment;
import com.valletro.aphrodite.common.base.viewmodel.BaseTaskViewModel;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.valletro.aphrodite.common.rpc.RPCCommand;

import io.reactivex.disposables.CompositeDisposable;

/** A track's comments page by page, and sending and deleting comments. */
public class AudioTrackCommentViewModel extends BaseTaskViewModel {

    /**
     * Null until init runs; afterwards it receives every page result, success or failure.
     */
    public MutableLiveData<DataResult<VoiceComment.GetTrackCommentsRsp>> commentListData;
    private final CompositeDisposable disposables = new CompositeDisposable();
    // the page last asked for, and the pages arrived since the last refresh
    private int page;
    private int loadedPages;

    public void init() {
        commentListData = new MutableLiveData<>();
        page = 0;
        loadedPages = 0;
    }

    /** refresh asks for the first page again, otherwise the page after those loaded. */
    public void fetchComments(long uid, String trackId, long pageSize, boolean refresh) {
        // Pages start at 0: after two successful loads, loadedPages is 2, so the next non-refresh
        // call asks for page 2, while refresh asks for 0.
        int requested = refresh ? 0 : loadedPages;
        // Set before the answer arrives, so isFirstPage reflects the pending request even if it
        // fails.
        page = requested;
        VoiceComment.GetTrackCommentsReq req = VoiceComment.GetTrackCommentsReq.newBuilder()
                .setUid(uid).setTrackId(trackId).setPage(requested).setPageSize((int) pageSize).build();
        disposables.add(request(req, RPCCommand.TrackComment.GET_COMMENTS, VoiceComment.GetTrackCommentsRsp.PARSER,
                VoiceComment.GetTrackCommentsRsp::getRetCode, VoiceComment.GetTrackCommentsRsp::getMsg).subscribe(result -> {
            if (result.success) {
                // A failure leaves loadedPages alone, so the same page is asked for next time; a
                // success on page 0 makes it 1.
                loadedPages = requested + 1;
            }
            commentListData.setValue(result);
        }));
    }

    public boolean isFirstPage() {
        return page == 0;
    }

    public LiveData<DataResult> sendComment(long uid, String trackId, String content, Long replyToId) {
        VoiceComment.AddTrackCommentReq.Builder req = VoiceComment.AddTrackCommentReq.newBuilder()
                .setUid(uid).setTrackId(trackId).setContent(content);
        // Null leaves the reply field unset.
        if (replyToId != null) {
            req.setReplyId(replyToId);
        }
        MutableLiveData<DataResult> result = new MutableLiveData<>();
        disposables.add(request(req.build(), RPCCommand.TrackComment.ADD_COMMENT, VoiceComment.AddTrackCommentRsp.PARSER,
                VoiceComment.AddTrackCommentRsp::getRetCode, VoiceComment.AddTrackCommentRsp::getMsg).subscribe(result::setValue));
        return result;
    }

    public LiveData<DataResult> deleteComment(long uid, String trackId, long commentId) {
        VoiceComment.DeleteTrackCommentReq req = VoiceComment.DeleteTrackCommentReq.newBuilder()
                .setUid(uid).setTrackId(trackId).setCommentId(commentId).build();
        MutableLiveData<DataResult> result = new MutableLiveData<>();
        disposables.add(request(req, RPCCommand.TrackComment.DELETE_COMMENT, VoiceComment.DeleteTrackCommentRsp.PARSER,
                VoiceComment.DeleteTrackCommentRsp::getRetCode, VoiceComment.DeleteTrackCommentRsp::getMsg).subscribe(result::setValue));
        return result;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
