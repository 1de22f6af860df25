/*
 * HqwxRefreshLayout implements these calls by routing each one to its own refresh and load-more
 * handling.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

public interface PullRefreshController {
    void completeLoadMore();

    void setLoadMoreEnabled(boolean flag);

    void markNoMoreData();

    void finishRefreshing(boolean active);

    void setRefreshActive(boolean active);
}
