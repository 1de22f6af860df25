/*
 * Shows the Discover tab's follow feed. For a logged-in user it pages through articles from
 * followed authors, and when that feed is empty it shows recommended authors to follow; a
 * logged-out user sees an empty view whose click opens login. The fragment drives a
 * DiscoverFollowPresenter, which fetches pages and calls back through FollowView, and an
 * ArticleOperatePresenter for single follow toggles. Follow changes travel as EventBus events
 * handled in onEvent, so the registration in onCreateView must be matched by the unregister in
 * onDestroyView. Pull-to-refresh restarts paging at offset 0, and load-more continues from the
 * presenter's page counter until a short page ends paging.
 */
package com.zaltenex.newclass.discover.home.follow;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.base.BaseDiscoverArticleListFragment;
import com.zaltenex.newclass.discover.home.Refreshable;
import com.zaltenex.newclass.discover.presenter.ArticleOperatePresenter;
import com.zaltenex.newclass.discover.presenter.DiscoverEventPresenter;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.discover.widget.DiscoverRecommendItemDecoration;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.List;

/**
 * 发现列表页中的 "关注" 列表页面
 */
public class DiscoverFollowFragment extends BaseDiscoverArticleListFragment<DiscoverFollowArticleAdapter> implements FollowView, Refreshable, ArticleCommentView {

    private boolean hasNewAttention; // 判断是否有新的关注
    /**
     * Gate for the onLoadMore listener: starts false, is set true by reloadFollowList and goes
     * back to false in onLoadMoreFinished when a page comes back with fewer than 20 items.
     */
    private boolean canLoadMore;
    /**
     * Set through setStatSource and notified by onHasNewAttentionResult only when the check
     * reports true.
     */
    private NewAttentionListener newAttentionListener;

    /**
     * Created in initPresenters after the views exist; the refresh and load-more listeners read it
     * only when they fire, by which time it is set.
     */
    private FollowPresenter<FollowView> followPresenter;

    /**
     * Sends single-author follow and unfollow requests from the checkbox in onAuthorFollowChanged.
     */
    private DiscoverEventPresenter authorPresenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.discover_frg_child_follow_layout, null);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // subscription to the follow events.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Kept equal to the value getListType returns.
        this.listType = 2;

        this.tipView = (TextView) rootView.findViewById(R.id.discover_follow_notice_view);
        this.refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        initScrollHelpers();
        this.statusView = (LoadingDataStatusView) rootView.findViewById(R.id.follow_loading_status_view);
        initRecyclerView();

        bindLoginClick();

        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                // Without network the refresh indicator is finished right away; otherwise it would
                // keep spinning with no request behind it.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showSimpleMessage(getContext(), "当前网络不可用");
                    DiscoverFollowFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                StatAgent2.onEvent(getContext(), "Discovery_AttentionList_dropdownLoading");
                reloadFollowList();
                StatAgent2.trackListLoad(getActivity(), getStatSourceName(), "默认", "下拉刷新");
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                // Paging stops once canLoadMore is false, but the loading footer is still
                // completed so it does not hang.
                if (followPresenter != null && canLoadMore) {
                    StatAgent2.onEvent(getContext(), "Discovery_AttentionList_slideLoading");
                    if ((listAdapter != null && listAdapter.getDatas().size() == 0)) {
                        // 数据为空时不加载更多，直接结束加载
                        DiscoverFollowFragment.this.refreshLayout.completeRefresh();
                    } else {
                        // Advances the presenter's offset by one page of 20 before requesting; see
                        // loadNextFollowList.
                        followPresenter.loadNextFollowList(examId);
                    }
                    // 加载更多 - 统计
                    StatAgent2.trackListLoad(getActivity(), getStatSourceName(), "默认", "上滑加载");
                } else {
                    DiscoverFollowFragment.this.refreshLayout.completeRefresh();
                }
            }
        });

        initPresenters();

        addLoadMoreListener();

        return rootView;
    }

    // 绑定未登录时点击事件
    private void bindLoginClick() {
        // The status view also acts as the retry target. When logged out it opens login; when
        // logged in it repeats the first-page load, for example after onFollowListError has shown
        // the error view.
        statusView.setOnClickListener(v -> {
            if (!ServiceLocator.getAccountService().isLogin()){
                RouterNavigator.openPhoneLoginClear(getActivity());
            } else {
                refreshForLoggedInUser();
            }
        });
    }

    /**
     * Order matters here. reset puts the presenter back at offset 0 before the request, and
     * canLoadMore, push and the no-more footer undo what onLoadMoreFinished and a null further
     * page switched off.
     */
    private void reloadFollowList() {
        followPresenter.reset();
        canLoadMore = true;
        refreshLayout.setPushEnabled(true);
        refreshLayout.hideBottomNoMore();
        followPresenter.loadFollowList(true, examId);
    }

    private void initPresenters() {
        followPresenter = new DiscoverFollowPresenter<>();
        // Attaches this fragment as the view that the presenter's callbacks reach; onDestroyView
        // detaches it.
        followPresenter.onAttach(this);
        authorPresenter = new ArticleOperatePresenter(this);
    }

    /**
     * Unlike reloadFollowList, this also asks whether there are new follows and shows the
     * skeleton, which resetLoadState hides when a result arrives. It leaves canLoadMore unchanged.
     */
    private void refreshForLoggedInUser() {
        showListView();
        followPresenter.reset();
        refreshLayout.setPushEnabled(true);
        followPresenter.checkHasNewAttention(ServiceLocator.getAccountService().getUid()); // 检查关注列表是否有新的
        followPresenter.loadFollowList(true, examId); // 加载关注列表
        if (supportsRefresh()) {
            showSkeleton();
        }
    }

    /**
     * Replaces the last item decoration instead of adding another, so switching between the
     * article feed and the author list does not stack spacing. Articles get a grey 7dp gap and
     * recommended authors a white 30dp gap.
     */
    private void updateItemDecoration(boolean isDiscover) {
        int index = recyclerView.getItemDecorationCount();
        if (index > 0) {
            recyclerView.removeItemDecorationAt(index - 1);
        }

        if (isDiscover) {
            recyclerView.addItemDecoration(new DiscoverRecommendItemDecoration(getActivity(), Color.parseColor("#F4F6F9"), DensityUtils.dp2px(getContext(), 7.0F)));
        } else {
            recyclerView.addItemDecoration(new DiscoverRecommendItemDecoration(getActivity(), Color.parseColor("#FFFFFF"), DensityUtils.dp2px(getContext(), 30.0F)));
        }
    }

    /**
     * Does the same full first-page reload as pull-to-refresh.
     */
    protected void loadData() {
        reloadFollowList();
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Puts the follow-specific image and text on top of the base empty view.
        statusView.showWhiteBgWithEmptyInCenter(R.mipmap.discover_ic_empty_follow, "您还没有关注任何人");
    }

    public void showLoginEmpty() {
        showEmptyView();
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * Does nothing unless the last check reported new follows or an author was followed since.
     * The flag is cleared first, so repeated calls load only once; the load starts from the first page.
     */
    public void refreshIfHasNew() {
        if (hasNewAttention) {
            hasNewAttention = false;
            refreshLayout.getmSmartRefreshLayout().d();
            followPresenter.reset();
            followPresenter.loadFollowList(true, examId);
        }
    }

    @Override
    public void onHasNewAttentionResult(boolean hasNew) {
        Logger.info(this, "onGetAttentionHasNewResult: " + hasNew);
        // Stored even when false, so a later negative check cancels a pending refreshIfHasNew.
        this.hasNewAttention = hasNew;
        if (this.newAttentionListener != null && hasNew) {
            this.newAttentionListener.onHasNewAttention();
        }
    }

    /**
     * Entry point for when login completes; it takes the same path as a logged-in first display.
     */
    public void reloadOnLogin() {
        refreshForLoggedInUser();
    }

    @Override
    public void onFollowListError(boolean isRefresh) {
        // Only a failed first page swaps the list for the error view. A failed further page keeps
        // the rows already shown, and the presenter has already stepped its page counter back.
        if (isRefresh){
            resetLoadState();
            refreshLayout.finishRefresh();
            refreshLayout.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            statusView.showErrorView();
            statusView.setVisibility(View.VISIBLE);
        }
        refreshLayout.getmSmartRefreshLayout().n();
    }

    /**
     * 关注全部成功回调
     */
    @Override
    public void onAllFollowed() {
        ToastUtil.showSimpleMessage(getContext(), "已关注全部");
        // Rows are marked as followed before the reload, so the list looks updated while the new
        // feed is being fetched.
        listAdapter.markAllAttended();
        listAdapter.notifyDataSetChanged();
        reloadFollowList();
    }

    @Override
    protected void resetLoadState() {
        hideSkeleton();
    }

    /**
     * 关注文章列表加载成功回调
     */
    @Override
    public void onFollowListLoaded(List<HomeDiscoverArticleItemBean> articles) {
        // Hides the skeleton shown by refreshForLoggedInUser.
        resetLoadState();
        refreshLayout.finishRefresh();
        refreshLayout.getmSmartRefreshLayout().l();
        updateItemDecoration(true);

        // Authors are cleared before the articles are set, so recommended-author rows left by
        // onFollowAuthorsLoaded do not stay beside the feed.
        if (listAdapter != null) {
            ((DiscoverFollowArticleAdapter) listAdapter).setAuthors(null);
            ((DiscoverFollowArticleAdapter) listAdapter).setData(articles);
            listAdapter.notifyDataSetChanged();

            // Undoes the hiding done by onFollowListError.
            refreshLayout.setVisibility(View.VISIBLE);
            statusView.hide();
        }
        refreshLayout.getmSmartRefreshLayout().n();
    }

    @Override
    public void onFollowListLoadFailed(boolean isRefresh, Throwable throwable) {
        // Reached from recommended-author failures, which show the empty view rather than the
        // retry error view.
        resetLoadState();
        showEmptyView();
    }

    @Override
    protected DiscoverFollowArticleAdapter createAdapter() {
        DiscoverFollowArticleAdapter adapter = new DiscoverFollowArticleAdapter(getActivity());
        // The adapter hands a string of author ids here. The presenter follows them in one request
        // and answers with onAllFollowed or onFollowAllFailed.
        adapter.setFollowIdsListener(new DiscoverFollowArticleAdapter.FollowIdsListener() {
            @Override
            public void onFollowIds(String authorIds) {
                followPresenter.unfollowAuthor(authorIds);
            }
        });
        adapter.setShowDivider(false);
        return adapter;
    }

    @Override
    public void onLoadMoreFinished(boolean isRefresh) {
        // Called when a page comes back with fewer than 20 items. With canLoadMore false, the
        // onLoadMore listener stops requesting until reloadFollowList runs.
        canLoadMore = false;
        if(isRefresh){
            refreshLayout.setRefreshActive(true);
        }else{
            refreshLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // detach 关注 - 内容列表
        followPresenter.onDetach();

        // 取消注册事件总线
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onEvent(NamedValueHolder event) {
        super.onEvent(event);

        if ("discover_refresh_follow".equals(event.getKey())) {
            Logger.info(this, "onevent follow author ");
            reloadFollowList();
        } else if ("discover_on_follow_author".equals(event.getKey()) || "discover_on_unfollow_author".equals(event.getKey())) {
            boolean isFollow = "discover_on_follow_author".equals(event.getKey());
            // The event value must be a non-null Long; anything else fails at this cast or at
            // unboxing.
            long authorId = (Long) event.getValue();
            // While recommended authors are shown, the row is updated in place and a follow is a
            // new attention, so the tab loads the followed authors' feed when it is next opened.
            // Otherwise the article feed depends on who is followed, so it is reloaded.
            if (listAdapter.hasAuthors()) {
                hasNewAttention |= isFollow;
                // A negative position means the author is not in the shown list, so nothing is
                // redrawn.
                int position = listAdapter.updateAttendState(authorId, isFollow);
                if (position >= 0) {
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                reloadFollowList();
            }
        }
    }

    @Override
    public void onNoData() {
        Logger.info(this, "onNoData: ");
        showEmptyView();
    }

    /**
     * Stores the listener that onHasNewAttentionResult notifies.
     */
    public void setStatSource(NewAttentionListener listener) {
        this.newAttentionListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 当前用户未登录时展示空界面
        if (!ServiceLocator.getAccountService().isLogin()) {
            showLoginEmpty();
        } else {
            refreshForLoggedInUser();
        }
    }

    @Override
    protected void loadMore() {
        // Unlike the onLoadMore listener, this does not check canLoadMore; it checks only that the
        // presenter exists and the list holds rows.
        if (followPresenter != null) {
            refreshLayout.getmSmartRefreshLayout().m();
            if ((listAdapter != null && listAdapter.getDatas().size() == 0)) {
                // 数据为空时不加载更多，直接结束加载
                refreshLayout.completeRefresh();
            } else {
                followPresenter.loadNextFollowList(examId);
            }
        }
    }

    @Override
    public void refresh() {
        // Does nothing when logged out, where the list shows only the login empty view.
        if (UserInfoUtil.isLoggedIn()) {
            recyclerView.scrollToPosition(0);
            refreshLayout.getmSmartRefreshLayout().i();
        }
    }

    @Override
    public void onMoreFollowListLoaded(List<HomeDiscoverArticleItemBean> articles) {
        refreshLayout.completeRefresh();
        // A null page adds nothing and turns off pushing until reloadFollowList turns it back on;
        // an empty non-null page is appended as it is.
        if (articles != null) {
            ((DiscoverFollowArticleAdapter) listAdapter).addData(articles);
            listAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.setPushEnabled(false);
        }
        refreshLayout.getmSmartRefreshLayout().l();
        refreshLayout.getmSmartRefreshLayout().n();
    }

    @Override
    public void showLikeSuccess(long authorId) {
        // Posts the unfollow key with the author id, which this fragment's onEvent and any other
        // registered subscriber handle.
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.create("discover_on_unfollow_author", Long.valueOf(authorId)));
        Logger.info(this, "onUnFollowSuccess: ");
    }

    @Override
    public void showLikeCancel(long authorId) {
        // Posts the follow key with the author id, handled the same way in onEvent.
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.create("discover_on_follow_author", Long.valueOf(authorId)));
        Logger.info(this, "onFollowSuccess: ");
    }

    @Override
    public void onCancelLikeError(Throwable e) {
        // An ApiException carries the server's message, which is shown; any other error gets a
        // fixed text.
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(getActivity(), e.getMessage());
        }else{
            ToastUtil.showSimpleMessage(getActivity(), "关注失败，请重试");
        }
        Logger.error(this, "onFollowFailure: ", e);
    }

    @Override
    public void onLikeError(Throwable e) {
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(getActivity(), e.getMessage());
        }else{
            ToastUtil.showSimpleMessage(getActivity(), "取消关注失败，请重试");
        }
        Logger.error(this, "onUnFollowFailure: ", e);
    }

    @Override
    public void onFollowAllFailed(Throwable e) {
        Logger.error(this, "onAKeyAttentionAllFailure:", e);
        // Shows the exception's own message whether or not it came from the server.
        ToastUtil.showSimpleMessage(getContext(), e.getMessage());
    }

    @Override
    public void onFollowAuthorsLoaded(boolean isRefresh, List<ArticleAuthor> authors) {
        // Only a first page finishes pull-to-refresh and may show the empty view; a further page
        // just completes the loading footer.
        if(isRefresh){
            resetLoadState();
            refreshLayout.finishRefresh();
            if (authors == null || authors.size() <= 0) {
                showEmptyView();
            }
        }else{
            refreshLayout.completeRefresh();
        }

        updateItemDecoration(false);

        if (listAdapter != null) {
            // Article rows are always cleared, so after this call the list holds only authors.
            listAdapter.clearData();
            if (isRefresh) {
                ((DiscoverFollowArticleAdapter) listAdapter).setAuthors(authors);
            } else {
                ((DiscoverFollowArticleAdapter) listAdapter).appendAuthors(authors);
            }
            listAdapter.notifyDataSetChanged();

            // With no authors the list is left as it was, for example hidden behind the empty view
            // set above.
            if (listAdapter.hasAuthors()) {
                refreshLayout.setVisibility(View.VISIBLE);
                statusView.hide();
            }
        }
    }

    @Override
    public void onArticleClick(ArticleInfo articleInfo) {
        FragmentActivity activity = getActivity();
        // Records this list as the stat source on the hosting activity before the base class opens
        // the article.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setBelongSeat(getStatSourceName());
        }
        super.onArticleClick(articleInfo);
    }

    @Override
    public void onAuthorFollowChanged(CheckBox cblFollow, ArticleAuthor author, boolean follow) {
        // The checkbox has already toggled when this runs, so each rejected case below flips it
        // back.
        super.onAuthorFollowChanged(cblFollow, author, follow);
        // 对关注的防抖处理
        if (!ClickUtils.isValidClick(500)) {
            cblFollow.setChecked(!cblFollow.isChecked());
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            cblFollow.setChecked(!cblFollow.isChecked());
            ToastUtil.showSimpleMessage(getActivity(), "当前网络不可用");
            return;
        }
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(getContext());
            // Same effect as flipping back, since follow is the state the user just chose.
            cblFollow.setChecked(!follow);
            return;
        }

        if (follow) {
            // Uses the login token, which is why the login check above must come first.
            authorPresenter.followAuthor(ServiceLocator.getAccountService().getToken(), author.id);
        } else {
            authorPresenter.unfollowAuthor(ServiceLocator.getAccountService().getToken(), author.id);
        }
    }

    @Override
    protected void showTipAnimation() {
    }

    @Override
    protected String getPageName() {
        return "内容关注列表";
    }

    @Override
    public String getBelongPageName() {
        return "发现";
    }

    @Override
    protected String getStatSourceName() {
        return "关注列表";
    }

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    @Override
    protected String title() {
        return "发现关注页";
    }

    @Override
    public int getListType() {
        // Must stay equal to the listType set in onCreateView.
        return 2;
    }

    /**
     * Implemented by whoever registers through setStatSource, and called only after a positive
     * new-follow check.
     */
    public interface NewAttentionListener {
        void onHasNewAttention();
    }
}
