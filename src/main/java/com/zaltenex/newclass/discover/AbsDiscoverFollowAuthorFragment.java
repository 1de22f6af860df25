/*
 * Base fragment for a discover article list whose rows carry follow buttons. It inflates the
 * layout, binds the status view and pull-refresh layout, and routes pull, load-more and retry into
 * the subclass hooks loadData, refreshData and loadMoreData. The first pull, or the first pull
 * after a load error, goes through loadData instead of refreshData. Follow taps pass a click
 * throttle, a network check and a login check before the presenter is called with the user token.
 * Follow and unfollow results are posted as NamedValueHolder events on the default EventBus, and
 * onEvent, registered while the view exists, updates matching rows.
 */
package com.zaltenex.newclass.discover;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.base.BaseDiscoverArticleListFragment;
import com.zaltenex.newclass.discover.home.Refreshable;
import com.zaltenex.newclass.discover.home.recommend.HomeDiscoverRecommendListAdapter;
import com.zaltenex.newclass.discover.presenter.DiscoverEventPresenter;
import com.zaltenex.newclass.discover.presenter.view.NoDataView;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.List;

public abstract class AbsDiscoverFollowAuthorFragment<P extends DiscoverEventPresenter> extends BaseDiscoverArticleListFragment implements NoDataView, Refreshable {

    protected P presenter;
    /**
     * Starts true so the first pull runs the initial load; onLoadError sets it back to true so the
     * next pull repeats the initial load instead of a refresh.
     */
    protected boolean isFirstLoad = true;
    /** Whether a follow made on this list is confirmed with a toast (when no header tip shows). */
    protected boolean showFollowToast = true;

    private void startInitialLoad() {
        showListView();
        loadData();
    }

    private void bindListeners() {
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshRequested();
            }
        });
        setupRefreshLayout();
    }

    /**
     * A pull runs loadData only while isFirstLoad is set and clears the flag; later pulls call
     * refreshData, and list type 1 also logs a dropdown event. Every path logs the list-load stat.
     */
    private void onPullToRefresh() {
        if (isFirstLoad) {
            isFirstLoad = false;
            startInitialLoad();
        } else {
            if (listType == 1) {
                StatAgent2.onEvent(getContext(), "Discovery_RecommendedList_dropdownLoading");
            }
            refreshData();
        }
        StatAgent2.onListLoadEvent(getActivity(), getStatSourceName(), "默认", "下拉刷新");
    }

    /**
     * When the subclass reports no refresh support, refresh() drives the layout instead and the
     * skeleton is not shown. Otherwise the skeleton is shown and the pull logic runs directly,
     * without the layout's refresh callback.
     */
    private void onRefreshRequested() {
        if (!supportsRefresh()) {
            refresh();
            return;
        }
        showSkeleton();
        onPullToRefresh();
    }

    private void initView(View rootView) {
        tipView = rootView.findViewById(R.id.discover_recommend_notice_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        initScrollHelpers();
        statusView = rootView.findViewById(R.id.recommend_loading_status_view);
    }

    @Override
    protected void onFirstLoad() {
        startInitialLoad();
    }

    protected void setupRefreshLayout() {
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout mBase) {
                onPullToRefresh();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout mBase) {
                // Load more is counted for list type 1 only, before the subclass fetches the next
                // page.
                if (listType == 1) {
                    StatAgent2.onEvent(getContext(), "Discovery_RecommendedList_slideLoading");
                }
                loadMoreData();
                StatAgent2.onListLoadEvent(getActivity(), getStatSourceName(), "默认", "上滑加载");
            }
        });
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLikeSuccess(long authorId) {
        // 取消关注成功回调
        de.greenrobot.event.EventBus.getDefault().post(
                NamedValueHolder.of("discover_on_unfollow_author", authorId)
        );
        Logger.info(this, "onUnFollowSuccess: ");
    }

    @Override
    public void showLikeCancel(long authorId) {
        // 关注成功回调
        de.greenrobot.event.EventBus.getDefault().post(
                NamedValueHolder.of("discover_on_follow_author", authorId)
        );
        Logger.info(this, "onFollowSuccess: ");
    }

    @Override
    public void onCancelLikeError(Throwable e) {
        // An ApiException carries a message worth showing as is; any other failure gets a fixed
        // retry prompt.
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(getActivity(), e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "关注失败，请重试");
        }
        Logger.error(this, "onFollowFailure: ", e);
    }

    @Override
    public void onLikeError(Throwable e) {
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(getActivity(), e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "取消关注失败，请重试");
        }
        Logger.error(this, "onUnFollowFailure: ", e);
    }

    @Override
    public void onAuthorFollowChanged(CheckBox checkBox, ArticleAuthor authorBean, boolean followState) {
        super.onAuthorFollowChanged(checkBox, authorBean, followState);
        // Taps within 500 ms of an allowed one are rejected, and the checkbox, already toggled by
        // the tap, is flipped back so it shows the unchanged state.
        if (!ClickUtils.isClickAllowed(500)) {
            checkBox.setChecked(!checkBox.isChecked());
            return;
        }

        // If this check fails, the toggle is undone the same way and a toast is shown; no request
        // is sent.
        if (!o.v.a.a.b.c.e(getActivity())) {
            // 无网提示
            checkBox.setChecked(!checkBox.isChecked());
            ToastUtil.showSimpleMessage(getActivity(), "当前网络不可用");
            return;
        }

        // A guest is sent to login and the checkbox is set to the opposite of the requested state,
        // leaving the follow state unchanged.
        if (!ServiceLocator.getAccountService().isLogin()) {
            // 用户未登录情况
            RouterNavigator.openPhoneLoginClear(getContext());
            checkBox.setChecked(!followState);
        } else {
            if (followState) {
                // 加关注的逻辑
                if (listType == 5) {
                    DiscoverAnalytics.trackFollow("发现广场页", "账号", authorBean.id, authorBean.name);
                } else if (listType == 1) {
                    DiscoverAnalytics.trackFollow("发现推荐页", "账号", authorBean.id, authorBean.name);
                }
                presenter.followAuthor(ServiceLocator.getAccountService().getUserToken(), authorBean.id);
            } else {
                // 取消关注逻辑
                presenter.unfollowAuthor(ServiceLocator.getAccountService().getUserToken(), authorBean.id);
            }
        }
    }

    protected void readArguments(Bundle args) {
    }

    /**
     * Load more is turned off whenever an adapter exists, even when result is null, so the list
     * treats one append as the last page.
     */
    protected void addArticles(List<HomeDiscoverArticleItemBean> result) {
        if (listAdapter != null) {
            if (result != null) {
                listAdapter.addData(result);
                listAdapter.notifyDataSetChanged();
            }
            refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    protected DiscoverBaseArticleListAdapter createAdapter() {
        return new HomeDiscoverRecommendListAdapter(getActivity());
    }

    /**
     * The text is set first so the tip animation shows the new notice.
     */
    protected void showNotice(String text) {
        tipView.setText(text);
        super.showTipAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.discover_common_frg_child_recommend_layout, null);
        // Arguments are parsed before listType is read, and views are bound before the presenter
        // is created.
        readArguments(getArguments());
        listType = getListType();
        initView(rootView);
        bindListeners();
        initRecyclerView();
        presenter = createPresenter();
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists and each new view registers once.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * 当用户关注或取消关注后，页面需要更新用户的信息
     *
     * @param holder
     */
    @Override
    public void onEvent(NamedValueHolder holder) {
        super.onEvent(holder);
        // Only Long values are handled; any other key or value type is ignored after the
        // superclass has seen the event.
        if ("discover_on_follow_author".equals(holder.getKey())) {
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long authorId = (long) holder.getValue();
                updateAttention(authorId, true);
                // A header tip takes priority over the toast; with neither, the follow is applied
                // silently.
                if (this.supportsHeaderTip()) {
                    showFollowDialog(authorId);
                } else if (this.showFollowToast) {
                    ToastUtil.showSuccess(getActivity(), "关注成功");
                }
            }
        } else if ("discover_on_unfollow_author".equals(holder.getKey())) {
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long authorId = (long) holder.getValue();
                updateAttention(authorId, false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts as soon as the view exists, through the same path as a tap on the status
        // view.
        onRefreshRequested();
    }

    private void updateAttention(long authorId, boolean follow) {
        // Without an adapter or data there is nothing to mark, so the list is left untouched.
        if (listAdapter == null || listAdapter.getDatas() == null) {
            return;
        }
        List<HomeDiscoverArticleItemBean> articles = listAdapter.getDatas();
        if (follow) {
            // Every article whose authorId matches is updated, since one author can appear in many
            // rows.
            for (HomeDiscoverArticleItemBean articleItemBean : articles) {
                if (articleItemBean.authorId == authorId) {
                    articleItemBean.author.setIsAttend(true);
                }

            }
            Logger.info(this, "onAttentionClick: follow " + authorId);
        } else {
            for (HomeDiscoverArticleItemBean articleItemBean : articles) {
                if (articleItemBean.authorId == authorId) {
                    articleItemBean.author.setIsAttend(false);
                }
            }
            Logger.info(this, "onAttentionClick: unFollow " + authorId);
        }
        // The layout manager is assumed to be a LinearLayoutManager; only rows near the screen are
        // repainted.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        try {
        /* 关注按钮通过payload局部刷新 */
            listAdapter.notifyItemRangeChanged(firstItem, lastItem - firstItem + 5, "attention");
        } catch (Exception e) {
            Log.e("TAG", "DiscoverRecommendFragment updateAttention Exception:", e);
            // If the wider range throws, only the visible rows are repainted; with first 3 and
            // last 7 that is 5 rows, positions 3 to 7.
            listAdapter.notifyItemRangeChanged(firstItem, lastItem - firstItem + 1, "attention");
        }
    }

    @Override
    public void refresh() {
        // Does nothing until the view has bound the refresh layout.
        if(refreshLayout != null) {
            refreshLayout.getmSmartRefreshLayout().i();
        }
    }

    @Override
    public void onNoData() {
        // All three empty callbacks from the presenter view end in the same empty view.
        showEmptyView();
    }

    @Override
    public void showNoData(boolean isHideView) {
        showEmptyView();
    }

    @Override
    public void showEmptyPage() {
        showEmptyView();
    }

    protected void onLoadError(Throwable e) {
        // Resetting the flag makes the next pull or status tap call loadData again rather than
        // refreshData.
        isFirstLoad = true;
        showLoadError(e);
    }

    @Override
    public void setPullEnabled(boolean enabled) {
        if (enabled) {
            refreshLayout.setRefreshActive(true);
        } else {
            refreshLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * Called once per view creation, after views and listeners are bound, so the presenter may use
     * them.
     */
    protected abstract P createPresenter();

    protected abstract void loadMoreData();

    /**
     * Runs for the first load; refreshData handles later pulls and loadMoreData handles scrolling
     * past the end.
     */
    protected abstract void loadData();

    protected abstract void refreshData();
}
