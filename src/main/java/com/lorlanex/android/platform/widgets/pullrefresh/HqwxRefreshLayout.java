/*
 * Wraps an inner refresh layout, a RecyclerView and a bottom view into one widget, and after each
 * refresh or load-more decides whether the list content fills the visible area. Pull and push
 * callbacks from the inner layout are first checked against network availability and then passed
 * to refreshListener or loadMoreListener. When the caller ends a cycle, finishLoading either
 * settles at once for a one-item adapter or posts a message to RefreshHandler. The handler
 * measures content height against the visible height and then shows or hides bottomNoMoreLayout.
 * After each settled cycle the current adapter is observed, so later onChanged notifications
 * re-run that measurement 300 ms later.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

import java.lang.ref.WeakReference;

/**
 * Implements PullRefreshController by routing each of its five calls onto the public methods
 * below, e.g. setLoadMoreEnabled onto setLoadMoreActive and setRefreshActive onto setRefreshing.
 */
public class HqwxRefreshLayout extends FrameLayout implements PullRefreshController {
    private RecyclerView recyclerView;
    /**
     * Looked up in the inflated layout; within this class only setFooterViewFinishDuration uses
     * it.
     */
    protected DefaultRefreshFooter footer;
    private CustomSmartRefreshLayout smartRefreshLayout;
    /**
     * 默认已没有更多布局
     */
    protected ViewGroup bottomNoMoreLayout;
    /**
     * 当底部无更多数据的时候，Footer是否跟随列表滑动而移动．
     * true:底部高度将不作为列表底部固定高度，可以上下滑动．
     * false:底部高度将作为列表底部固定高度，不能上下滑动．
     * 在布局中设置
     */
    private boolean enableFooterFollowWhenNoMoreData;

    protected OnLoadMoreListener loadMoreListener;
    protected OnRefreshListener refreshListener;
    /**
     * Footer height in pixels, from hrlFooterHeight or the platform_footer_height dimension;
     * updateLoadMoreEnabled adds it to the content height when deciding whether the list fills the
     * visible area.
     */
    private int footerHeight;
    /**
     * Observer and the adapter it is registered on are kept as a pair, so observeAdapter can
     * unregister from the old adapter when the RecyclerView gets a new one.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver;
    RecyclerView.Adapter observedAdapter;
    /**
     * Created together with the layout, so the Handler is bound to the looper of the thread that
     * constructs the view.
     */
    RefreshHandler messageHandler = new RefreshHandler(this);

    /**
     * hasMoreData comes either from finishLoading (false only for a single item of view type 9999)
     * or from updateLoadMoreEnabled (true when content plus footer is shorter than the visible
     * height). True shows bottomNoMoreLayout and calls f() on the inner layout; false hides it and
     * calls h().
     */
    private void onLoadMoreFinished(boolean hasMoreData) {
        if (hasMoreData) {
            bottomNoMoreLayout.setVisibility(VISIBLE);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.f();
            }
        } else {
            bottomNoMoreLayout.setVisibility(GONE);
            smartRefreshLayout.h();
        }
        // Checked on every finish, so a replaced adapter gets the observer before its next data
        // change.
        observeAdapter();
    }

    /**
     * Registers one callback object for both gestures. It is called at the end of the constructor,
     * after bottomNoMoreLayout has been looked up, because b() dereferences that view.
     */
    private void initListeners() {
        smartRefreshLayout.a(new e() {
            // a() does not pass the gesture on while offline: it shows a toast, calls c() on the
            // layout it was given and returns before refreshListener is reached. A null
            // refreshListener is skipped.
            @Override
            public void a(@NonNull j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getContext().getApplicationContext(), "当前网络不可用");
                    refreshLayout.c();
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(HqwxRefreshLayout.this);
                }
            }

            // b() runs the same offline check but calls f() instead; when online it hides
            // bottomNoMoreLayout before calling loadMoreListener.
            @Override
            public void b(@NonNull j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getContext().getApplicationContext(), "当前网络不可用");
                    refreshLayout.f();
                    return;
                }
                bottomNoMoreLayout.setVisibility(GONE);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(HqwxRefreshLayout.this);
                }
            }
        });
    }

    /**
     * Settles synchronously only when the adapter holds exactly one item (count > 0 and < 2):
     * hasMore is false if that item has view type 9999 and true otherwise. Every other case,
     * including a missing or empty adapter, is posted to messageHandler, so the measurement runs
     * in a later message rather than inside the caller.
     */
    private void finishLoading(boolean refresh) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0 && adapter.getItemCount() < 2) {
            boolean hasMore = true;
            if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 9999) {
                hasMore = false;
            }
            if (refresh) {
                onRefreshFinished(hasMore);
            } else {
                onLoadMoreFinished(hasMore);
            }
        } else {
            // The what code selects which finish method the handler calls after it has measured.
            Message message = Message.obtain();
            if (refresh) {
                message.what = RefreshHandler.MSG_FINISH_REFRESH;
            } else {
                message.what = RefreshHandler.MSG_FINISH_LOAD_MORE;
            }
            messageHandler.sendMessage(message);
        }
    }

    /**
     * On the MSG_UPDATE_NO_MORE path the argument is updateLoadMoreEnabled's result, so there the
     * bottom view shows while content plus footer is shorter than the visible area.
     */
    private void setBottomNoMoreVisible(boolean visible) {
        if (bottomNoMoreLayout == null) return;
        if (visible) {
            bottomNoMoreLayout.setVisibility(VISIBLE);
        } else {
            bottomNoMoreLayout.setVisibility(GONE);
        }
    }

    public HqwxRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public HqwxRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置无更多数据时Footer是否跟随列表滑动．
     *
     * @param enableFooterFollowWhenNoMoreData true:底部高度将不作为列表底部固定高度，可以上下滑动。
     *                                         false:底部高度将作为列表底部固定高度，不能上下滑动。
     */
    public void setEnableFooterFollowWhenNoMoreData(boolean enableFooterFollowWhenNoMoreData) {
        // Forwards to m() on the inner layout; the constructor calls this with the attribute
        // value, which defaults to true.
        smartRefreshLayout.m(enableFooterFollowWhenNoMoreData);
    }

    public void setFooterViewFinishDuration(int footerViewFinishDuration) {
        if (footer != null) {
            footer.setFinishDuration(footerViewFinishDuration);
        }
    }

    /**
     * Both shorter constructors end here. The layout must be inflated into this FrameLayout before
     * the findViewById calls, or they would find nothing; the TypedArray is read completely and
     * recycled before any view is touched.
     */
    public HqwxRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.platform_widget_refresh_loadmore_recyclerview, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HqwxRefreshLayout);
        enableFooterFollowWhenNoMoreData = a.getBoolean(R.styleable.HqwxRefreshLayout_hrlEnableFooterFollowWhenNoMoreData, true);
        boolean enableLoadMore = a.getBoolean(R.styleable.HqwxRefreshLayout_hrlEnableLoadMore, false);
        // hrlFooterHeight defaults to the platform_footer_height dimension, and both recycler
        // margins default to 0 pixels.
        int defaultFooterHeight = getResources().getDimensionPixelOffset(R.dimen.platform_footer_height);
        footerHeight = a.getDimensionPixelOffset(R.styleable.HqwxRefreshLayout_hrlFooterHeight, defaultFooterHeight);
        int recyclerMarginLeft = a.getDimensionPixelOffset(R.styleable.HqwxRefreshLayout_hrl_recyclerview_layout_marginLeft, 0);
        int recyclerMarginRight = a.getDimensionPixelOffset(R.styleable.HqwxRefreshLayout_hrl_recyclerview_layout_marginRight, 0);
        a.recycle();
        recyclerView = findViewById(R.id.recycler_view);
        footer = findViewById(R.id.refresh_footer);
        smartRefreshLayout = findViewById(R.id.inner_smart_refresh_layout);
        bottomNoMoreLayout = findViewById(R.id.layout_bottom_no_more);

        // The list starts with a vertical LinearLayoutManager; a caller can replace it through
        // getRecyclerView().
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Margins are written into the existing params in place; this runs before the view is
        // attached, so the first layout pass picks them up.
        if (recyclerView.getLayoutParams() != null && recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            lp.leftMargin = recyclerMarginLeft;
            lp.rightMargin = recyclerMarginRight;
        }
        setEnableFooterFollowWhenNoMoreData(enableFooterFollowWhenNoMoreData);

        smartRefreshLayout.e(true);
        smartRefreshLayout.r(true);
        smartRefreshLayout.a(false);
        //底部加载更多控件是否打开
        smartRefreshLayout.o(enableLoadMore);
        // footerHeight is converted to dp and handed to the inner layout only when it is at least
        // the default. A smaller hrlFooterHeight still counts in updateLoadMoreEnabled but leaves
        // the inner layout's own value.
        if (footerHeight >= defaultFooterHeight) {
            smartRefreshLayout.b(DensityUtils.px2dp(footerHeight));
        }
        initListeners();
    }

    /**
     * 同时设置刷新与加载更多监听
     */
    public HqwxRefreshLayout setRefreshListeners(CombinedRefreshListener listener) {
        // Stores the same object in both slots, so it receives both onRefresh and onLoadMore; a
        // later setRefreshListener or setLoadMoreListener replaces just one slot.
        this.loadMoreListener = listener;
        this.refreshListener = listener;
        return this;
    }

    /**
     * true runs the full refresh finish through finishLoading(true), which may show or hide
     * bottomNoMoreLayout; false only calls c() on the inner layout.
     */
    public void setRefreshing(boolean refreshing) {
        if (smartRefreshLayout != null) {
            if (refreshing) {
                finishRefreshLoading();
            } else {
                finishRefresh();
            }
        }
    }

    @Override
    public void setRefreshActive(boolean refreshing) {
        setRefreshing(refreshing);
    }

    /**
     * completeRefresh and finishRefresh differ only in the inner call, f() versus c(), the same
     * pair that b() and a() use when offline.
     */
    public void completeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.f();
        }
    }

    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.c();
        }
    }

    /**
     * Called once a page has loaded: ends the refresh and lets the list ask for the next page.
     */
    public void startRefresh() {
        // Calls c() on the inner layout, then takes the load-more finish path:
        // setLoadMoreActive(true) to finishLoadMore to finishLoading(false).
        finishRefresh();
        setLoadMoreActive(true);
    }

    @Override
    public void completeLoadMore() {
        // Goes through finishLoading(false), so completion may be deferred to messageHandler.
        setLoadMoreActive(true);
    }

    public void finishLoadMore() {
        finishLoading(false);
    }

    public void finishRefreshLoading() {
        finishLoading(true);
    }

    /**
     * 设置加载更多监听
     */
    public HqwxRefreshLayout setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /**
     * 设置刷新监听
     */
    public HqwxRefreshLayout setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * true ends the load-more cycle through finishLoading(false); false calls completeRefresh,
     * which is f() on the inner layout and leaves bottomNoMoreLayout as it is.
     */
    public void setLoadMoreActive(boolean active) {
        if (smartRefreshLayout != null) {
            if (active) {
                finishLoadMore();
            } else {
                completeRefresh();
            }
        }
    }

    /**
     * t() and e() receive the same flag; e() is also the call the constructor makes with true.
     */
    public HqwxRefreshLayout setRefreshEnabled(boolean enable) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.t(enable);
            smartRefreshLayout.e(enable);
        }
        return this;
    }

    /**
     * o() is the same setter the constructor feeds with hrlEnableLoadMore (default false), so this
     * overrides that attribute at run time.
     */
    public HqwxRefreshLayout setPushEnabled(boolean enable) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.o(enable);
        }
        return this;
    }

    public void setNoMoreData(boolean hasNoMoredata) {
        smartRefreshLayout.d(hasNoMoredata);
    }

    /**
     * Mirrors onLoadMoreFinished, with c() and j() in place of f() and h(): true shows
     * bottomNoMoreLayout, false hides it.
     */
    private void onRefreshFinished(boolean hasMoredata) {
        if (hasMoredata) {
            bottomNoMoreLayout.setVisibility(VISIBLE);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.c();
            }
        } else {
            bottomNoMoreLayout.setVisibility(GONE);
            smartRefreshLayout.j();
        }
        observeAdapter();
    }

    public void hideBottomNoMore() {
        setBottomNoMoreVisible(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CustomSmartRefreshLayout getmSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Calls c() and then f() on the inner layout, through finishRefresh and completeRefresh,
     * without any measurement.
     */
    @Override
    public void finishRefreshing(boolean hasMoredata) {
        finishRefresh();
        completeRefresh();
    }

    /**
     * Compares the list's full scroll range plus footerHeight with the on-screen height of the
     * inner layout. Example: visible height 1000 px, range 700, footer 100 gives 800 < 1000, so
     * a(false) is called and true is returned; with a range of 950, 1050 >= 1000 gives a(true) and
     * false. Any exception, including from a null view, returns false.
     */
    private boolean updateLoadMoreEnabled() {
        try {
            Rect rect = new Rect();
            // The global visible rect is clipped to the screen, so a partly hidden layout yields a
            // smaller height; a height of 0 makes the comparison succeed, and the method then
            // returns false.
            smartRefreshLayout.getGlobalVisibleRect(rect);
            int screenHeight = rect.bottom - rect.top;

            int reyclerViewTotalHeight = recyclerView.computeVerticalScrollRange();
            if (reyclerViewTotalHeight + footerHeight >= screenHeight) {
                smartRefreshLayout.a(true);
                return false;
            } else {
                try {
                    smartRefreshLayout.a(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void setLoadMoreEnabled(boolean active) {
        setLoadMoreActive(active);
    }

    @Override
    public void markNoMoreData() {
        finishRefresh();
        setNoMoreData(true);
        setPushEnabled(false);
    }

    /**
     * Acts only when the RecyclerView's adapter differs from observedAdapter, so each adapter gets
     * the observer once. The first call creates the observer; later calls unregister that same
     * observer from the previous adapter and register it on the new one. The observer overrides
     * only onChanged, so notifyDataSetChanged triggers it but item-range notifications do not.
     */
    private void observeAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            if (recyclerView.getAdapter() != observedAdapter) {
                try {
                    if (adapterDataObserver != null && observedAdapter != null) {
                        observedAdapter.unregisterAdapterDataObserver(adapterDataObserver);
                    } else {
                        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onChanged() {
                                super.onChanged();
                                Message message = Message.obtain();
                                message.what = RefreshHandler.MSG_UPDATE_NO_MORE;
                                // The measurement runs 300 ms after the change rather than inside
                                // the notification, and every change in that window posts its own
                                // message.
                                messageHandler.sendMessageDelayed(message, 300);
                            }
                        };
                    }
                    observedAdapter = recyclerView.getAdapter();
                    observedAdapter.registerAdapterDataObserver(adapterDataObserver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    interface StateCallback {
        void onStateChanged(boolean active);
    }

    /**
     * Static and holding the layout through a WeakReference, so queued messages do not keep the
     * layout alive; a message that arrives after the layout is collected is dropped.
     */
    private static class RefreshHandler extends Handler {
        private final static int MSG_FINISH_REFRESH = 1;
        private final static int MSG_FINISH_LOAD_MORE = 2;
        private final static int MSG_UPDATE_NO_MORE = 3;
        private WeakReference<HqwxRefreshLayout> layoutRef;

        public RefreshHandler(HqwxRefreshLayout layout) {
            this.layoutRef = new WeakReference<HqwxRefreshLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            HqwxRefreshLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }

            // Measured once per message before dispatch, so every finish path uses a fresh result
            // instead of a value carried in the message.
            boolean updateResult = layout.updateLoadMoreEnabled();

            switch (msg.what) {
                case MSG_FINISH_REFRESH:
                    layout.onRefreshFinished(updateResult);
                    break;
                case MSG_FINISH_LOAD_MORE:
                    layout.onLoadMoreFinished(updateResult);
                    break;
                case MSG_UPDATE_NO_MORE:
                    layout.setBottomNoMoreVisible(updateResult);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
