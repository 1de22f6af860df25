/*
 * Shows the content square list: a DiscoverSquarePresenter built with the exam API loads and pages
 * articles, and this fragment turns its callbacks into changes on a
 * DiscoverSquareRecommendTopicAdapter. The first load replaces the list and fetches topics,
 * pull-to-refresh asks the presenter for newer articles and inserts them at the top, and load-more
 * appends at the bottom. Topic results fill an optional header row of the adapter, and failures,
 * empty results and the end of the list are reported with toasts, notices or an empty view.
 */
package com.zaltenex.newclass.discover.home.square;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.AbsDiscoverFollowAuthorFragment;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.home.Refreshable;
import com.zaltenex.newclass.discover.home.recommend.HomeDiscoverRecommendListAdapter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSquareFragment extends AbsDiscoverFollowAuthorFragment<DiscoverSquareContract> implements DiscoverSquareContract.SquareListView, Refreshable {

    @Override
    protected DiscoverSquareContract createPresenter() {
        return new DiscoverSquarePresenter(this, DataApiFactory.getInstance().getExamApi());
    }

    @Override
    protected void loadData() {
        // refreshSquare replaces the list with the first page and resets paging, while openTopic
        // loads the topic header as a separate subscription; the two may finish in either order.
        presenter.refreshSquare();
        //拉topic
        presenter.openTopic(examId);
    }

    @Override
    protected String title() {
        return "发现广场页";
    }

    @Override
    protected void loadMoreData() {
        presenter.loadMore();
    }

    @Override
    protected void refreshData() {
        if (presenter != null) {
            // showLoading in the presenter is the pull-to-refresh request whose results are
            // inserted at the top by showMoreArticles, not a loading indicator.
            presenter.showLoading();
            //刷新topics
            presenter.openTopic(examId);
        }
    }

    @Override
    protected String getPageName() {
        return "内容广场列表";
    }

    @Override
    public String getBelongPageName() {
        return "内容广场列表";
    }

    @Override
    protected String getStatSourceName() {
        return "广场列表";
    }

    /**
     * 用返回的文章替换列表内容
     */
    @Override
    public void showArticles(List<HomeDiscoverArticleItemBean> articleList) {
        resetLoadState();
        // Copies into a fresh list for the adapter; on null or empty input nothing below runs and
        // the current list stays on screen.
        List<HomeDiscoverArticleItemBean> list = new ArrayList<>();
        if (articleList != null && articleList.size() > 0) {
            list.addAll(articleList);
        }
        if (list.size() > 0) {
            if (listAdapter != null) {
                AbstractBaseRecycleViewAdapter recyclerViewAdapter = listAdapter;
                recyclerViewAdapter.clearData();
                // The no-more-data flag is cleared because the replaced list starts paging again
                // from the first page.
                recyclerViewAdapter.setNoMoreData(false);
                recyclerViewAdapter.setData(list);
                recyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finishLoading() {
        // The presenter calls this when a pull-to-refresh returns no new articles.
        super.finishLoading();
        //暂无新动态
        showNotice("暂无新动态！");
    }

    @Override
    public void setPullEnabled(boolean pullEnabled) {
        super.setPullEnabled(pullEnabled);
        // The presenter disables pulling when a load-more page is short or empty, and only that
        // case shows the toast.
        if (!pullEnabled) {
            ToastUtil.showSimpleMessage(getContext(), "没有更多动态！");
        }
    }

    @Override
    public void setRefreshing(boolean isLoadBack) {
        // true comes from a failed pull-to-refresh and false from a failed load-more, so the
        // matching indicator is closed before the failure toast.
        if (isLoadBack) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        ToastUtil.showSimpleMessage(getContext(), "动态加载失败");
    }

    @Override
    public void showError(Throwable throwable) {
        onLoadError(throwable);
    }

    @Override
    public void dismissLoadingDialog() {
        // no-op
    }

    @Override
    public void showLoadingDialog() {
        // no-op
    }

    @Override
    protected DiscoverBaseArticleListAdapter createAdapter() {
        return new DiscoverSquareRecommendTopicAdapter(getActivity());
    }

    @Override
    public void appendArticles(List<HomeDiscoverArticleItemBean> hasData) {
        // The presenter passes only non-empty lists here; a null list turns off push loading
        // instead.
        refreshLayout.finishLoadMore();
        if (hasData != null) {
            listAdapter.addData(hasData);
            listAdapter.notifyDataSetChanged();
        } else {
            //无更多内容
            refreshLayout.setPushEnabled(false);
        }
    }

    /**
     * 广场无数据,显示空页面
     */
    @Override
    public void onNoData() {
        super.onNoData();
        // Reached when the first-page request is unsuccessful or returns no articles.
        statusView.showEmptyView(R.mipmap.discover_ic_empty_square, "目前广场还是空空如也", R.color.discover_common_white);
    }

    @Override
    public void refresh() {
        recyclerView.scrollToPosition(0);
        refreshLayout.getmSmartRefreshLayout().i();
    }

    @Override
    public void showMoreArticles(List<HomeDiscoverArticleItemBean> articleList) {
        // Called only with the non-empty result of a pull-to-refresh; duplicates are removed
        // before the new articles go in at position 0.
        refreshLayout.finishRefresh();
        if (listAdapter != null && articleList != null) {
            removeDuplicateArticles();
            //添加到列表
            listAdapter.addData(0, articleList);
            listAdapter.notifyDataSetChanged();
        } else {
            //不显示提示
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initRecyclerView() {
        // The cast holds because createAdapter returns a DiscoverSquareRecommendTopicAdapter,
        // which extends HomeDiscoverRecommendListAdapter.
        super.initRecyclerView();
        ((HomeDiscoverRecommendListAdapter) (listAdapter))
                .setOnArticleClickListener(() -> {
                    recyclerView.smoothScrollToPosition(0);
                    // post queues the refresh on the view's thread so it starts after the smooth
                    // scroll has begun.
                    refreshLayout.post(() -> refreshLayout.getmSmartRefreshLayout().i());
                });
        // 设置item之间没有分割线
        if (listAdapter != null) {
            listAdapter.setShowDivider(false);
        }
    }

    @Override
    public void showTopics(List<DiscoverTopic> data) {
        ((DiscoverSquareRecommendTopicAdapter) listAdapter).setTopics(data);
        // A full notify is needed because setting topics can add or remove the header row and
        // shift every position by one.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public int getListType() {
        return 5;
    }

    @Override
    public void onArticleClick(ArticleInfo articleInfo) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            // The stat source name is recorded on the activity before the base class handles the
            // click.
            String seat = getStatSourceName();
            ((BaseActivity) activity).setBelongSeat(seat);
        }
        super.onArticleClick(articleInfo);
    }
}
