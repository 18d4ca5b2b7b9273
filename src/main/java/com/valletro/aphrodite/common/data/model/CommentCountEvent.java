/*
 * Immutable event pairing a track id with that track's new comment count.
 */
package com.valletro.aphrodite.common.data.model;

/** Posted on "comment_count_update" when a track's comment count changes. */
public class CommentCountEvent {

    public final long count;
    public final String trackId;

    public CommentCountEvent(long count, String trackId) {
        this.count = count;
        this.trackId = trackId;
    }
}
