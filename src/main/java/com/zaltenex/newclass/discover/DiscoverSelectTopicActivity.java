/*
 * Lets the user pick a topic, either from a default list of recent and hot topics or from keyword
 * search results, and posts the chosen topic on the default EventBus before closing. Two
 * PullLoadMoreRecyclerViews share one screen area: the default list shows while the search box is
 * empty, and the search list shows while it has text. A shared status view covers loading and
 * empty states. RecentHotTopicPresenter fills the default list through recentHotListener, and
 * TopicListPresenter fills the search list through searchListener, driven by debounced text
 * changes. Every row of both lists gets the same topicClickListener, so picking works the same
 * from either list.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.response.DiscoverRecentHotTopicModel;
import com.zaltenex.newclass.discover.adapter.DiscoverSearchTopicAdapter;
import com.zaltenex.newclass.discover.model.DiscoverSearchTitleItemModel;
import com.zaltenex.newclass.discover.model.DiscoverSearchTopicItemModel;
import com.zaltenex.newclass.discover.presenter.RecentHotTopicPresenter;
import com.zaltenex.newclass.discover.presenter.TopicListPresenter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.DiscoverSelectTopicActivityBinding;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.common.android.util.network.NetworkStateUtils;
import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DiscoverSelectTopicActivity extends DiscoverBaseActivity {

    DiscoverSelectTopicActivityBinding viewBinding;

    PullLoadMoreRecyclerView topicListView;
    PullLoadMoreRecyclerView searchListView;

    private DiscoverSearchTopicAdapter topicAdapter;
    /**
     * Holds the last non-empty recent topics received, so showEmpty, showError and
     * updateListVisibility can tell whether the default list has anything to show.
     */
    private List<DiscoverTopic> recentTopics = new ArrayList<>(0);
    private List<DiscoverTopic> hotTopics = new ArrayList<>(0);

    //近期话题和热门话题list的数据请求
    private RecentHotTopicPresenter recentHotPresenter;

    /**
     * Callbacks from RecentHotTopicPresenter. The empty and error paths show the empty view only
     * while no recent topics are held, so a failed pull-to-refresh leaves an already filled list
     * on screen.
     */
    private RecentHotTopicPresenter.RecentHotTopicView recentHotListener = new RecentHotTopicPresenter.RecentHotTopicView() {
        @Override
        public void hideLoading() {
            mLoadingDataStatusView.hide();
        }

        @Override
        public void showEmpty() {
            if (recentTopics.size() == 0) {
                mLoadingDataStatusView.showEmptyView("暂无相关话题");
            }
        }

        @Override
        public void showError(Throwable error) {
            // Ends the pull spinner and footer state on failure too; otherwise the list would stay
            // in its loading state.
            topicListView.setRefreshing(false);
            topicListView.setPullLoadMoreCompleted();

            if (recentTopics.size() == 0) {
                mLoadingDataStatusView.showEmptyView("暂无相关话题");
            }
        }

        @Override
        public void showTopics(DiscoverRecentHotTopicModel topicModel) {
            // Rebuilds the whole default list: a recent-topics header at position 0 with recent
            // rows at 1 to n, then a hot-topics header and hot rows appended at the end. For 2
            // recent and 3 hot topics the rows are header, recent, recent, header, hot, hot, hot
            // at positions 0 to 6.
            topicAdapter.clearData();

            if (topicModel.getRecentTopicList() != null && !topicModel.getRecentTopicList().isEmpty()) {
                recentTopics.clear();
                recentTopics.addAll(topicModel.getRecentTopicList());
                if (recentTopics.size() > 0) {
                    DiscoverSearchTitleItemModel titleItemModel = new DiscoverSearchTitleItemModel();
                    titleItemModel.titleString = "近期话题";
                    topicAdapter.addData(0, titleItemModel);

                    for (int i = 0; i < recentTopics.size(); i++) {
                        DiscoverSearchTopicItemModel topicItemModel = new DiscoverSearchTopicItemModel();
                        topicItemModel.itemClickListener = topicClickListener;
                        topicItemModel.topicInfo = recentTopics.get(i);
                        topicAdapter.addData(i + 1, topicItemModel);
                    }
                }
            }

            if (topicModel.getHotTopicList() != null && !topicModel.getHotTopicList().isEmpty()) {
                hotTopics.clear();
                hotTopics.addAll(topicModel.getHotTopicList());
                if (hotTopics.size() > 0) {
                    DiscoverSearchTitleItemModel titleItemModel = new DiscoverSearchTitleItemModel();
                    titleItemModel.titleString = "热门话题";
                    topicAdapter.addData(titleItemModel);

                    for (int i = 0; i < hotTopics.size(); i++) {
                        DiscoverSearchTopicItemModel topicItemModel = new DiscoverSearchTopicItemModel();
                        topicItemModel.itemClickListener = topicClickListener;
                        topicItemModel.topicInfo = hotTopics.get(i);
                        topicAdapter.addData(topicItemModel);
                    }
                }
            }

            topicAdapter.notifyDataSetChanged();
            // Switches back to the default list only when the search box is empty, so a refresh
            // that finishes during a search does not hide the search results.
            if (TextUtils.isEmpty(viewBinding.searchEditText.getText())) {
                updateListVisibility();
            }
            topicListView.setRefreshing(false);
            // The default list arrives in a single response, so paging is turned off.
            topicListView.setHasMore(false);
            topicListView.setPullLoadMoreCompleted();
        }
    };

    //根据关键词搜索话题
    private TopicListPresenter searchPresenter;
    private DiscoverSearchTopicAdapter searchAdapter;
    /**
     * Callbacks from TopicListPresenter for keyword search. The error and no-data cases show the
     * same search-empty image and message.
     */
    private TopicListPresenter.TopicListView searchListener = new TopicListPresenter.TopicListView() {
        @Override
        public void showLoadingDialog() {

        }

        @Override
        public void dismissLoadingDialog() {
            mLoadingDataStatusView.hide();
        }

        @Override
        public void onError(Throwable error) {
            searchListView.setRefreshing(false);
            searchListView.setPullLoadMoreCompleted();
            mLoadingDataStatusView.showEmptyView(R.mipmap.discover_empty_search, "您搜索的话题不存在~");
        }

        @Override
        public void onNoData() {
            searchListView.setRefreshing(false);
            searchListView.setPullLoadMoreCompleted();
            mLoadingDataStatusView.showEmptyView(R.mipmap.discover_empty_search, "您搜索的话题不存在~");
        }

        @Override
        public void showRefreshedTopics(List<DiscoverTopic> topicList, String categroyId) {
            // Results that arrive after the box was cleared are dropped, so they cannot bring the
            // search list back over the default list.
            if (!TextUtils.isEmpty(viewBinding.searchEditText.getText().toString())) {
                searchListView.setVisibility(View.VISIBLE);
                topicListView.setVisibility(View.GONE);
                searchAdapter.clearData();
                // categroyId is the search word that was given to the presenter through
                // setCategory, and it is passed on to the adapter as its keyword.
                searchAdapter.setKeyword(categroyId);

                for (int i = 0; i < topicList.size(); i++) {
                    DiscoverSearchTopicItemModel itemModel = new DiscoverSearchTopicItemModel();
                    itemModel.itemClickListener = topicClickListener;
                    itemModel.topicInfo = topicList.get(i);
                    searchAdapter.addData(itemModel);
                }

                searchAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showMoreTopics(List<DiscoverTopic> topicList, String categroyId) {
            // Appends the next page below the existing search rows without clearing them.
            for (int i = 0; i < topicList.size(); i++) {
                DiscoverSearchTopicItemModel itemModel = new DiscoverSearchTopicItemModel();
                itemModel.itemClickListener = topicClickListener;
                itemModel.topicInfo = topicList.get(i);
                searchAdapter.addData(itemModel);
            }

            searchAdapter.notifyDataSetChanged();
            searchListView.setPullLoadMoreCompleted();
        }

        @Override
        public void onNoMoreData() {
            searchListView.setRefreshing(false);
            searchListView.setPullLoadMoreCompleted();
            // Stops the search list from requesting further pages for the current keyword.
            searchListView.setHasMore(false);
        }
    };

    /**
     * Restores the default list. If neither recent nor hot topics were received, it shows the
     * empty view instead and leaves the list visibility unchanged.
     */
    private void updateListVisibility() {
        topicListView.setRefreshing(false);
        if (recentTopics.size() == 0 && hotTopics.size() == 0) {
            mLoadingDataStatusView.showEmptyView("暂无相关话题");
        } else {
            topicListView.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            viewBinding.clearIcon.setVisibility(View.GONE);
            mLoadingDataStatusView.hide();
        }
    }

    /**
     * Starts the screen with no extras. The chosen topic comes back through the EventBus post in
     * topicClickListener, not through an activity result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoverSelectTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DiscoverSelectTopicActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());

        // Points the base class's status view at this layout before any presenter can report
        // loading or errors through it.
        mLoadingDataStatusView = viewBinding.statusView;
        searchListView = viewBinding.recycleView;
        topicListView = viewBinding.recycleViewDefault;

        viewBinding.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires textChanges, so after the debounce the subscriber below
                // resets the search and restores the default list.
                viewBinding.searchEditText.getText().clear();
                viewBinding.clearIcon.setVisibility(View.GONE);
            }
        });

        // Searches 500 ms after the last keystroke. skip(1) drops the first value that survives
        // the debounce, normally the initial text that textChanges emits on subscription. Because
        // delivery comes at least 500 ms later, searchPresenter and searchAdapter, assigned
        // further down in onCreate, are set by the time onNext runs.
        RxTextView.textChanges(viewBinding.searchEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Each new keyword starts from a reset presenter and an emptied search
                        // list, so results for the previous word never mix with the new ones.
                        searchPresenter.reset();
                        searchAdapter.clearData();
                        searchAdapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(charSequence)) {
                            searchPresenter.setCategory(charSequence.toString());
                            // Requests the first page for the new keyword; the results arrive in
                            // showRefreshedTopics.
                            searchPresenter.loadMore();

                            searchListView.setVisibility(View.VISIBLE);
                            topicListView.setVisibility(View.GONE);
                            viewBinding.clearIcon.setVisibility(View.VISIBLE);
                        } else {
                            updateListVisibility();
                        }
                    }
                });

        //近期或热门话题list
        topicAdapter = new DiscoverSearchTopicAdapter(this);
        topicListView.initLayoutManager();
        topicListView.setAdapter(topicAdapter);
        // The default list supports only pull-to-refresh. Load-more does nothing because the whole
        // list comes in one response.
        topicListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                // When offline, shows a toast and ends the spinner instead of starting a request
                // that would leave the list refreshing.
                if (NetworkStateUtils.isNetworkAvailable(getApplicationContext())) {
                    recentHotPresenter.loadRecentHotTopics();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available));
                    topicListView.setRefreshing(false);
                }
            }
        });

        searchAdapter = new DiscoverSearchTopicAdapter(this);
        searchListView.initLayoutManager();
        searchListView.setAdapter(searchAdapter);
        // In both directions, having no network shows a toast and resets the footer or spinner, so
        // the list does not stay in a loading state.
        searchListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onLoadMore() {
                if (NetworkStateUtils.isNetworkAvailable(getApplicationContext())) {
                    searchPresenter.refresh();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available_new));
                    searchListView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onRefresh() {
                if (NetworkStateUtils.isNetworkAvailable(getApplicationContext())) {
                    searchPresenter.loadMore();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available));
                    searchListView.setRefreshing(false);
                }
            }
        });

        // Both presenters are given mCompositeSubscription from the base activity and report back
        // only through the listeners set right after.
        recentHotPresenter = new RecentHotTopicPresenter(mCompositeSubscription);
        recentHotPresenter.setView(recentHotListener);

        searchPresenter = new TopicListPresenter(this, mCompositeSubscription);
        searchPresenter.setView(searchListener);

        // The first load runs without the network check that the refresh listener makes, and its
        // outcome arrives in recentHotListener.
        mLoadingDataStatusView.showLoadingProgressBarView();
        recentHotPresenter.loadRecentHotTopics();
    }

    /**
     * Each row's view carries its DiscoverTopic as its tag. A click posts that topic under the key
     * discover_select_topic on the default EventBus and closes the screen.
     */
    private View.OnClickListener topicClickListener = view -> {
        DiscoverTopic topicInfo = (DiscoverTopic) view.getTag();
        EventBus.getDefault().post(NamedValueHolder.of("discover_select_topic", topicInfo));
        finish();
    };
}
