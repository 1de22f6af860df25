package com.lorlanex.android.platform.mvp;

/**
 * Paging operations for presenters driving a ListView2. BasePagedPresenter holds the page state
 * behind them.
 */
public interface PagedPresenterContract<V extends ListView2> extends PresenterLifecycle<V>
{
    /**
     * Reset datas and pagination information.
     */
    void reset();

    /**
     * Like pull down to refresh, use this method to force data reloading.
     */
    void refresh();

    /**
     * Load more data, just like pull up to load more button trigger this method.
     */
    void loadMore();

    /**
     * Set page size.
     */
    void setPageSize(int pageSize);
}
