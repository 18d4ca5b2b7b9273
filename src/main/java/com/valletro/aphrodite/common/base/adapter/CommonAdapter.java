/*
 * Counts loaded pages so that each answer either replaces or extends the rows, and tells the
 * load-more module whether more pages exist. pageSize is only stored and returned for callers.
 */
package com.valletro.aphrodite.common.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter that loads in pages: resetPage before the first request, onPageLoaded with each
 * answer, loadMoreFail when a later page fails.
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    private int pageSize = 20;
    private int page = 0;

    public CommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void resetPage() {
        page = 0;
    }

    public boolean isFirstPage() {
        return page == 0;
    }

    /** The first page replaces the rows, later pages are appended; hasMore keeps load-more on. */
    public void onPageLoaded(List<T> list, boolean hasMore) {
        // Example: after resetPage, a 20-row answer with hasMore true replaces the rows, sets page
        // to 1 and completes load-more. The next answer appends and sets page to 2, and an answer
        // with hasMore false ends load-more.
        if (isFirstPage()) {
            setList(list);
        } else if (list != null) {
            addData(list);
        }
        page++;
        if (hasMore) {
            getLoadMoreModule().loadMoreComplete();
        } else {
            getLoadMoreModule().loadMoreEnd();
        }
    }

    public void loadMoreFail() {
        getLoadMoreModule().loadMoreFail();
    }
}
