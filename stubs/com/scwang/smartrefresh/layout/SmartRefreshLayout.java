// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, shrunk member names): the served
// 2.x kernel is a support-library build that does not run beside AndroidX. It holds the list and
// its footer, keeps the refresh and load-more states and flags, and asks its listener for the next
// page when the list is scrolled to its end; it draws no pull animation, so a footer (a child after
// the list) shows only while a load-more runs, as the library's footer is seen only then.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

public class SmartRefreshLayout extends LinearLayout implements j {

    private e listener;
    private com.scwang.smartrefresh.layout.d.d refreshListener;
    private com.scwang.smartrefresh.layout.d.b loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean loadMoreWhenContentNotFull;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float footerHeightDp;
    private View footer;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!view.canScrollVertically(1) && (dy > 0 || loadMoreWhenContentNotFull)) {
                        startLoadMore();
                    }
                }
            });
        } else if (getChildCount() > 1) {
            footer = child;
            showFooter();
        }
    }

    private void showFooter() {
        if (footer != null) {
            footer.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    /** Starts a refresh as a pull would, if refresh is enabled and nothing is running. */
    public boolean startRefresh() {
        if (!enableRefresh || refreshing || loading || (listener == null && refreshListener == null)) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.b(this);
        } else {
            listener.a(this);
        }
        return true;
    }

    /** Asks for the next page as reaching the list's end does. */
    public boolean startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading || (listener == null && loadMoreListener == null)) {
            return false;
        }
        loading = true;
        showFooter();
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        } else {
            listener.b(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public float getFooterHeightDp() {
        return footerHeightDp;
    }

    /** setOnRefreshLoadMoreListener: as in the library, a listener turns load-more on unless it was set by hand. */
    public SmartRefreshLayout a(e listener) {
        this.listener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    /** setOnLoadMoreListener: as with the combined listener, it turns load-more on unless it was set by hand. */
    public com.scwang.smartrefresh.layout.b.j a(com.scwang.smartrefresh.layout.d.b listener) {
        this.loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.d.d listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * The callers end a refresh and a load-more with f and with c alike, so each ends whichever runs;
     * ending a refresh clears the no-more mark, as the library's finishRefresh does.
     */
    @Override
    public j f() {
        noMoreData = noMoreData && !refreshing;
        refreshing = false;
        loading = false;
        showFooter();
        return this;
    }

    @Override
    public j c() {
        return f();
    }

    /** finishLoadMoreWithNoMoreData */
    public j h() {
        loading = false;
        noMoreData = true;
        showFooter();
        return this;
    }

    /** finishRefreshWithNoMoreData */
    public j j() {
        refreshing = false;
        noMoreData = true;
        return this;
    }

    /** setNoMoreData */
    public j d(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** setEnableRefresh */
    public j t(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** setEnableLoadMore */
    public j o(boolean enable) {
        manualLoadMore = true;
        enableLoadMore = enable;
        return this;
    }

    /** setEnableLoadMoreWhenContentNotFull */
    public j a(boolean enable) {
        loadMoreWhenContentNotFull = enable;
        return this;
    }

    /** setDragRate: no drag is drawn here. */
    public j a(float rate) {
        return this;
    }

    /** setEnableNestedScroll: nested lists always scroll here. */
    public j b(boolean enable) {
        return this;
    }

    /** setFooterMaxDragRate: no drag is drawn here. */
    public j g(float rate) {
        return this;
    }

    /** setFooterHeight, in dp */
    public j b(float heightDp) {
        footerHeightDp = heightDp;
        return this;
    }

    /** setEnableOverScrollDrag: no drag is drawn here. */
    public j e(boolean enable) {
        return this;
    }

    /** setEnableOverScrollBounce: no bounce is drawn here. */
    public j i(boolean enable) {
        return this;
    }

    /** setEnableAutoLoadMore: load-more always starts at the list's end here. */
    public j r(boolean enable) {
        return this;
    }

    /** setEnableFooterFollowWhenNoMoreData: the footer always follows the list here. */
    public j m(boolean enable) {
        return this;
    }

    /** autoRefresh: starts a refresh at once; the callers' listeners take b as onRefresh. */
    public boolean i() {
        if (refreshing || loading || listener == null) {
            return false;
        }
        refreshing = true;
        listener.b(this);
        return true;
    }

    /** The layout's state: refreshing, loading more, or none. */
    public com.scwang.smartrefresh.layout.constant.RefreshState getState() {
        if (refreshing) {
            return com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing;
        }
        return loading ? com.scwang.smartrefresh.layout.constant.RefreshState.Loading
                : com.scwang.smartrefresh.layout.constant.RefreshState.None;
    }

    /** True when no refresh or load-more is running (no animation is drawn here). */
    public boolean l() {
        return !refreshing && !loading;
    }

    /** resetNoMoreData */
    public j d() {
        noMoreData = false;
        return this;
    }

    /** finishRefresh, as the list asks before it loads its next page */
    public j m() {
        return f();
    }

    /** finishLoadMore */
    public j n() {
        return c();
    }
}
