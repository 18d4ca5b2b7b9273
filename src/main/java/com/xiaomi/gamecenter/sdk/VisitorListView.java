/*
 * Receives the result of one visitor-list request: either a page of users and whether more pages
 * follow, or an error message.
 */
package com.xiaomi.gamecenter.sdk;

import com.aphrodite.model.pb.RelationC2S;

import java.util.List;

/** What VisitorListPresenter answers with, on the main thread. */
public interface VisitorListView {

    void onVisitorListLoaded(List<RelationC2S.RelationUserInfo> list, boolean hasMore);

    void onVisitorListError(String msg);
}
