package com.lorlanex.android.platform.widgets.pullrefreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list with pull-to-refresh (a SwipeRefreshLayout) and load-more at its end: PullRefreshTrigger
 * and PullLoadMoreScrollListener hand the gestures to refresh() and loadMore(), which ask the
 * listener for the first or the next page. A load-more runs once at a time and only while there
 * is more; setPullLoadMoreCompleted ends whichever load ran.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private PullLoadListener listener;
    private boolean hasMore = true;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshTrigger(this));
        recyclerView.addOnScrollListener(new PullLoadMoreScrollListener(this));
    }

    public void setOnPullLoadMoreListener(PullLoadListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /** A vertical list, as setLinearLayout gives. */
    public void initLayoutManager() {
        setLinearLayout();
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /** Asks for the first page (a pull, or the caller). */
    public void refresh() {
        if (listener != null) {
            isRefresh = true;
            listener.onRefresh();
        }
    }

    /** Asks for the next page while there is more. */
    public void loadMore() {
        if (listener != null && hasMore) {
            isLoadMore = true;
            listener.onLoadMore();
        } else {
            isLoadMore = false;
        }
    }

    /** The page asked for has come (or failed): the list may refresh or load more again. */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        isRefresh = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return isRefresh;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMoreData() {
        return hasMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        setSwipeRefreshEnable(enable);
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }
}
