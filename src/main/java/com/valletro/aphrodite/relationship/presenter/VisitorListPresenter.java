/*
 * Builds a visitor-list request from the uid, cursor and page size, sends it through NetObservable
 * and routes the single answer to view. Results reach the view only through onNext and onError;
 * the subscription handle and completion are not used.
 */
package com.valletro.aphrodite.relationship.presenter;

import com.aphrodite.model.pb.RelationC2S;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.base.rxjava.RxUtil;
import com.valletro.aphrodite.common.rpc.RPCCommand;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.relationship.R;
import com.xiaomi.gamecenter.sdk.VisitorListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads one page of a user's visitors after the cursor lastUid (0 for the first page). A failed
 * answer hands on the server's message; a failed link hands on the connection_error text.
 */
public class VisitorListPresenter {

    /**
     * Must be set before loadVisitors runs, because both outcome callbacks call it without a null
     * check.
     */
    public VisitorListView view;

    public void loadVisitors(long uid, long lastUid, int pageSize) {
        RelationC2S.GetVisitorListReq req = RelationC2S.GetVisitorListReq.newBuilder()
                .setUid(uid).setLastUid(lastUid).setPageSize(pageSize).build();
        RxUtil.subscribe(NetObservable.create(req, RPCCommand.Relation.VISITOR_LIST, RelationC2S.GetVisitorListRsp.PARSER),
                new Observer<RelationC2S.GetVisitorListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RelationC2S.GetVisitorListRsp rsp) {
                        // retCode 0 means success; any other code, say 3, sends the server's msg
                        // to the error callback instead of rows.
                        if (rsp.getRetCode() == 0) {
                            // hasMore lets the view decide whether to offer another page.
                            view.onVisitorListLoaded(rsp.getUserInfosList(), rsp.getHasMore());
                        } else {
                            view.onVisitorListError(rsp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onVisitorListError(AppContextProvider.get().getString(R.string.connection_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
