/*
 * Shows the articles of one topic, either all of them or only the featured ones, as a list that
 * can be refreshed and paged. readArguments reads the list type and topic id. The three load
 * methods then pass examId, featured and topicId to ArticlePresenter. The presenter answers
 * through the ArticleHomeView callbacks, which replace or extend listAdapter's items and stop
 * refreshLayout's indicators. Follow events from the base class are filtered by showFollowToast
 * and reported as a statistic before being passed on.
 */
package com.zaltenex.newclass.discover.fragment;

import android.os.Bundle;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.AbsDiscoverFollowAuthorFragment;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.home.recommend.HomeDiscoverRecommendListAdapter;
import com.zaltenex.newclass.discover.presenter.ArticleHomeContract;
import com.zaltenex.newclass.discover.presenter.ArticlePresenter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.List;

/**
 * 话题列表
 *
 */
public class DiscoverTopicListFragment
        extends AbsDiscoverFollowAuthorFragment<ArticleHomeContract>
        implements ArticleHomeContract.ArticleHomeView {

    /**
     * Set in readArguments and true only when listType is 3.
     */
    private boolean featured;
    private long topicId;
    /** The topic page's viewer, set before the fragment is shown. */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void refreshData() {
        // All three presenter calls pass the same examId, featured and topicId, so refreshes and
        // later pages stay within one topic and one filter.
        presenter.refreshArticles(examId, featured, topicId);

    }

    @Override
    protected void loadData() {
        presenter.loadArticles(examId, featured, topicId);

    }

    @Override
    protected void loadMoreData() {
        presenter.loadMoreArticles(examId, featured, topicId);
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // The (int) and (long) casts unbox the stored values, so a missing key throws
            // NullPointerException. Both keys must be present in the arguments.
            listType = (int) bundle.get("intent_child_fragment_type");
            topicId = (long) bundle.get("intent_topic_id");
            // Any other listType leaves featured false, which means every article is loaded.
            if (listType == 3) {
                //listType = 3 获取的是精选的数据
                featured = true;
            }
        }
    }

    @Override
    public void setPullEnabled(boolean enabled) {
        // Only passes the call on to the base class.
        super.setPullEnabled(enabled);
    }

    @Override
    protected DiscoverBaseArticleListAdapter createAdapter() {
        return new HomeDiscoverRecommendListAdapter(getActivity());
    }

    @Override
    protected ArticleHomeContract createPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    public void showInitialList(boolean fromCache, List<HomeDiscoverArticleItemBean> list) {
        // The skeleton goes and duplicates are removed first, then the whole adapter content is
        // replaced by the new list.
        resetLoadState();
        removeDuplicateArticles();
        if (listAdapter != null) {
            listAdapter.clearData();
            listAdapter.setData(list);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRefreshedList(boolean fromCache, List<HomeDiscoverArticleItemBean> list) {
        refreshLayout.finishRefresh();
        // An empty or null refresh result keeps the items already shown; the refresh indicator is
        // still stopped above.
        if (listAdapter == null || list == null || list.size() <= 0) {
            return;
        }
        // A refresh asks for the first page again, so it takes the place of the items shown.
        removeDuplicateArticles();
        listAdapter.clearData();
        listAdapter.addData(0, list);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreList(boolean fromCache, List<HomeDiscoverArticleItemBean> list) {
        // Each further page is appended through the base class's addArticles.
        addArticles(list);
    }

    @Override
    public void onNoMoreArticles(boolean firstPage) {
        // firstPage is not checked: the footer is marked as having no more data in either case.
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public void showRefreshError(boolean fromCache, Throwable throwable) {
        refreshLayout.finishRefresh();
        if (throwable instanceof ApiException) {
            //刷新失败
            ToastUtil.showSimpleMessage(getActivity(), throwable.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "刷新失败，请重试");
        }
    }

    @Override
    public void showInitialLoadError(boolean fromCache, Throwable throwable) {
        // Errors on the first load go to the base class's onLoadError instead of a toast.
        onLoadError(throwable);
    }

    @Override
    public void showLoadMoreError(boolean fromCache, Throwable throwable) {
        // Stops the load-more indicator before showing the message.
        refreshLayout.finishLoadMore();
        if (throwable instanceof ApiException) {
            //加载更多失败
            ToastUtil.showSimpleMessage(getActivity(), throwable.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "数据加载更多失败，请重试");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(NamedValueHolder messageEvent) {
        // When showFollowToast is false the method returns before super, so the base handling is
        // skipped as well as the statistic.
        if (!showFollowToast) {
            return;
        }
        if ("discover_on_follow_author".equals(messageEvent.getKey())) {
            // A statistic of type 1 is reported only for the follow key; unfollow events go
            // straight to super.
            StatEvent.getInstance().setType(1).report("发现-话题页");
        }
        super.onEvent(messageEvent);
    }


    @Override
    public void onNoData() {
        super.onNoData();
        // Shows the empty view, with an image and a message, after the base handling has run.
        statusView.showEmptyView(R.mipmap.ic_empty_content, "目前还没有相关内容");
    }

    @Override
    protected String getStatSourceName() {
        // Uses the same listType == 3 rule that sets featured in readArguments.
        if (listType == 3) {
            return "精选";
        } else {
            return "全部";
        }
    }

    @Override
    public int getListType() {
        return listType;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        if (listAdapter != null) {
            // Turns dividers off for this list once the base class has set up the recycler view.
            listAdapter.setShowDivider(false);
        }
    }

    @Override
    public void onArticleClick(ArticleInfo item) {
        // Stores the source name ("精选" or "全部") on the host BaseActivity before the base click
        // handling runs.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setBelongSeat(getStatSourceName());
        }
        super.onArticleClick(item);
    }

    @Override
    public String getBelongPageName() {
        return "话题";
    }

    @Override
    protected boolean supportsHeaderTip() {
        // Turns on the header tip that the base class supports.
        return true;
    }
}
