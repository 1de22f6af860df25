/*
 * Watches a RecyclerView's scrolling to drive a PullLoadMoreRecyclerView, working out the first
 * and last visible positions for grid, linear or staggered layout managers on every scroll
 * callback. Pull-down refresh is enabled only while the first position is 0 or -1 and the view
 * allows it, and is disabled away from the top. Load-more fires when a forward scroll (positive dx
 * or dy) reaches the last item, or with loadMoreAtLastRow the fourth from last. It also needs the
 * view to report push enabled, not refreshing, more data and not already loading; the listener
 * then sets the load-more flag and calls loadMore().
 */
package com.lorlanex.android.platform.widgets.pullrefreshlist;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PullLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private PullLoadMoreRecyclerView pullLoadMoreView;
    /**
     * When true, load-more can also fire at position totalItemCount - 4, in addition to the last
     * item.
     */
    private boolean loadMoreAtLastRow = false;

    public PullLoadMoreScrollListener(PullLoadMoreRecyclerView pullLoadMoreView) {
        this.pullLoadMoreView = pullLoadMoreView;
    }
    public PullLoadMoreScrollListener(PullLoadMoreRecyclerView pullLoadMoreView, boolean loadMoreAtLastRow) {
        this(pullLoadMoreView);
        this.loadMoreAtLastRow = loadMoreAtLastRow;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItem = 0;
        int firstVisibleItem = 0;
        // Both positions stay 0 for a layout manager that is none of the three kinds below.
        int totalItemCount = layoutManager.getItemCount();
        //判断是哪种layoutManager   找到显示的最后一个条目
        if (layoutManager instanceof GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so this branch has to be tested first
            // to be reached; it computes the positions the same way the linear branch does.
            GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
            firstVisibleItem = gridManager.findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = gridManager.findLastCompletelyVisibleItemPosition();
            // -1 means no item is completely visible, for example when a single item is taller
            // than the list; the last partially visible position is used instead.
            if(lastVisibleItem == -1) {
                lastVisibleItem = gridManager.findLastVisibleItemPosition();
            }
        } else if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager)layoutManager;
            firstVisibleItem = linearManager.findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();
            if(lastVisibleItem == -1) {
                lastVisibleItem = linearManager.findLastVisibleItemPosition();
            }
        } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager)layoutManager;
            // Each span reports its own position, and the largest one is the last item; for
            // example, two spans reporting 8 and 9 give 9.
            int[] lastPositions = new int[staggeredManager.getSpanCount()];
            staggeredManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisibleItem = findMaxValue(lastPositions);
            if(lastVisibleItem == -1) {
                staggeredManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItem = findMaxValue(lastPositions);
            }
            int[] firstPositions = new int[staggeredManager.getSpanCount()];
            staggeredManager.findFirstVisibleItemPositions(firstPositions);
            // Unlike the other branches, this first position counts partly visible items and looks
            // only at span 0.
            firstVisibleItem = firstPositions[0];
        }
        //列表不在顶部时禁止下拉刷新
        if((firstVisibleItem == 0 || firstVisibleItem == -1)) {
            //是否允许下拉刷新
            if(pullLoadMoreView.getPullRefreshEnable()) {
                // -1 (no completely visible item, or an empty list) is treated like the top. When
                // pull refresh is disallowed the call is skipped rather than forced off, so the
                // previous state stays.
                pullLoadMoreView.setSwipeRefreshEnable(true);
            }
        } else {
            // Away from the top, pull-down is switched off regardless of getPullRefreshEnable.
            pullLoadMoreView.setSwipeRefreshEnable(false);
        }
        // 判断是否可以加载更多
        if (pullLoadMoreView.getPushRefreshEnable()
                && !pullLoadMoreView.isRefreshing()
                && pullLoadMoreView.hasMoreData()
                && !pullLoadMoreView.isLoadMore()
                && (dx > 0 || dy > 0)) {
            //是否滑动到最后一条数据（或倒数第四个条目）
            if ((loadMoreAtLastRow && lastVisibleItem == (totalItemCount - 4)) || lastVisibleItem == totalItemCount - 1)  {
                //上滑到底部刷新
                pullLoadMoreView.setIsLoadMore(true);
                // The flag is set before loadMore() so the isLoadMore() gate above can hold back
                // repeat calls while loading. Positions are matched with ==, not >=: with 20 items
                // and loadMoreAtLastRow it fires at 16 or 19, and a fling that jumps past 16 waits
                // for 19.
                pullLoadMoreView.loadMore();
            }
        }
    }

    /**
     * 找到数组中的最大值
     */
    private int findMaxValue(int[] lastPositions) {
        // Starting from the first entry rather than 0 lets an all -1 result stay -1, which the
        // caller uses to fall back to partially visible positions.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
