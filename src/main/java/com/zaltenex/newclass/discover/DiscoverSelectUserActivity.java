/*
 * Lets the user pick one person, either from recent contacts and followed users or from keyword
 * search results, and passes the choice on through EventBus before closing. Two
 * PullLoadMoreRecyclerViews share the screen, and the code keeps one visible at a time.
 * RecentAttentionUserPresenter feeds attentionList through attentionCallback, and
 * AttentionUserListPresenter feeds searchList through searchCallback. Debounced edits to the
 * search box reset the search presenter, then either start a keyword search or switch back to the
 * contact list when the text is empty. Rows in both lists use itemClickListener, which posts the
 * selected bean and finishes the activity.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.velrono.data.server.discover.response.DiscoverRecentAttentionUserModel;
import com.zaltenex.newclass.discover.adapter.DiscoverSearchUserAdapter;
import com.zaltenex.newclass.discover.model.DiscoverSearchTitleItemModel;
import com.zaltenex.newclass.discover.model.DiscoverSearchUserItemModel;
import com.zaltenex.newclass.discover.presenter.AttentionUserListPresenter;
import com.zaltenex.newclass.discover.presenter.RecentAttentionUserPresenter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.DiscoverSelectUserActivityBinding;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DiscoverSelectUserActivity extends DiscoverBaseActivity {

    //--------------- data ----------------
    private RecentAttentionUserPresenter attentionPresenter;
    private AttentionUserListPresenter searchPresenter;
    /**
     * Holds the recent-contact list from the last showModel. Whether it is empty decides if the
     * no-attention empty view appears in showEmpty, showError and updateAttentionView.
     */
    private List<DiscoverAttentionUserBean> recentUsers = new ArrayList<>(0);
    /**
     * Holds the followed users shown in attentionList. showModel replaces it with the first page,
     * and showAttentionUsers appends later pages to it.
     */
    private List<DiscoverAttentionUserBean> attentionUsers = new ArrayList<>(0);
    //--------------- widget --------------
    private DiscoverSearchUserAdapter attentionAdapter;
    private DiscoverSearchUserAdapter searchAdapter;

    PullLoadMoreRecyclerView searchList;
    PullLoadMoreRecyclerView attentionList;
    DiscoverSelectUserActivityBinding binding;

    public static void start(Context context) {
        Intent i = new Intent(context, DiscoverSelectUserActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DiscoverSelectUserActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        searchList = binding.recycleView;
        attentionList = binding.recycleViewDefault;
        // mLoadingDataStatusView is shared by both lists, so whichever callback runs last decides
        // whether the loading, empty or hidden state shows.
        mLoadingDataStatusView = binding.statusView;

        //搜索输入框
        binding.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also causes a textChanges emission. After the debounce, that
                // emission resets the search and shows the contact list again.
                binding.searchEditText.getText().clear();
                binding.clearIcon.setVisibility(View.GONE);
            }
        });

        // textChanges emits the current text as soon as it is subscribed. debounce passes a value
        // only after 500 ms with no new edit, and skip(1) drops the first value that gets through,
        // normally that initial text, so opening the screen starts no search. The subscriber uses
        // searchPresenter and searchAdapter, which are assigned further down in onCreate. Values
        // reach it on the main thread only after the debounce delay, once onCreate has returned.
        RxTextView.textChanges(binding.searchEditText)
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
                        // 初始化数据搜索数据
                        searchPresenter.reset();
                        // Old results are cleared for every change of text, so a new keyword
                        // starts from an empty adapter. For an empty keyword nothing more is
                        // loaded.
                        searchAdapter.clearData();
                        searchAdapter.notifyDataSetChanged();

                        // 为空刷新关注人数据
                        if (TextUtils.isEmpty(charSequence)) {
                            updateAttentionView();
                            return;
                        }

                        // 根据关键字刷新搜索数据
                        searchPresenter.setKeyword(charSequence.toString());
                        searchPresenter.loadNextPage();
                        // The result list is shown at once, before any page arrives, and the clear
                        // icon appears because the box now holds text.
                        searchList.setVisibility(View.VISIBLE);
                        attentionList.setVisibility(View.GONE);
                        binding.clearIcon.setVisibility(View.VISIBLE);
                    }
                });

        // 初始化关注人数据
        attentionAdapter = new DiscoverSearchUserAdapter(this);
        attentionList.initLayoutManager();
        attentionList.setAdapter(attentionAdapter);
        attentionList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onLoadMore() {
                // When o.v.a.a.b.c.e returns false, no page is requested; a toast is shown instead
                // and the load-more indicator is ended.
                if (o.v.a.a.b.c.e(getApplicationContext())) {
                    attentionPresenter.loadMore();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available_new));
                    attentionList.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onRefresh() {
                if (o.v.a.a.b.c.e(getApplicationContext())) {
                    attentionPresenter.refresh();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available));
                    // setRefreshing(false) ends the pull-to-refresh state the gesture started,
                    // since no presenter callback will come to end it.
                    attentionList.setRefreshing(false);
                }
            }
        });

        // 初始化搜索结果数据
        searchAdapter = new DiscoverSearchUserAdapter(this);
        searchList.initLayoutManager();
        searchList.setAdapter(searchAdapter);
        searchList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onLoadMore() {
                if (o.v.a.a.b.c.e(getApplicationContext())) {
                    searchPresenter.refresh();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available_new));
                    searchList.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onRefresh() {
                if (o.v.a.a.b.c.e(getApplicationContext())) {
                    searchPresenter.loadNextPage();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), getString(R.string.network_not_available));
                    searchList.setRefreshing(false);
                }
            }
        });

        // 初始化AttetionUser Presenter
        attentionPresenter = new RecentAttentionUserPresenter(this, mCompositeSubscription);
        // 初始化SearchList Presenter
        searchPresenter = new AttentionUserListPresenter(this, mCompositeSubscription);

        // Both presenters share mCompositeSubscription from the base activity. Their results come
        // back only through the callbacks set here.
        attentionPresenter.setView(attentionCallback);
        searchPresenter.setView(searchCallback);

        // This loading state is later replaced by hideLoading, by an empty view, or by
        // updateAttentionView after showModel.
        mLoadingDataStatusView.showLoadingProgressBarView();
        attentionPresenter.refresh();
    }

    private RecentAttentionUserPresenter.AttentionUserView attentionCallback = new RecentAttentionUserPresenter.AttentionUserView() {
        @Override
        public void hideLoading() {
            mLoadingDataStatusView.hide();
        }

        @Override
        public void showEmpty() {
            if (recentUsers.size() == 0) {
                mLoadingDataStatusView.showEmptyView(R.mipmap.discover_ic_no_attention, "暂无关注的人");
            }
        }

        @Override
        public void showNoMoreData() {
            // Ends both the refresh and load-more indicators and marks attentionList as having no
            // more pages.
            attentionList.setRefreshing(false);
            attentionList.setPullLoadMoreCompleted();
            attentionList.setHasMore(false);
        }

        @Override
        public void showModel(DiscoverRecentAttentionUserModel model) {
            // The adapter is rebuilt from scratch. Recent contacts go at fixed positions after a
            // title at 0, and followed users are appended after a second title. With 2 recent and
            // 3 followed users the rows are title, 2 recent, title, 3 followed: seven in all.
            attentionAdapter.clearData();

            // 添加最近联系人和关注人
            if (model.getRecentUserList() != null && !model.getRecentUserList().isEmpty()) {
                recentUsers.clear();
                recentUsers.addAll(model.getRecentUserList());

                // 添加最近联系人标题头
                if (recentUsers.size() > 0) {
                    DiscoverSearchTitleItemModel searchTitle = new DiscoverSearchTitleItemModel();
                    searchTitle.titleString = "最近联系人";
                    attentionAdapter.addData(0, searchTitle);
                    for (int index = 0; index < recentUsers.size(); index++) {
                        DiscoverSearchUserItemModel userItemModel = new DiscoverSearchUserItemModel();
                        userItemModel.itemClickListener = itemClickListener;
                        userItemModel.userInfo = recentUsers.get(index);
                        // index + 1 places each recent user after the title at position 0.
                        attentionAdapter.addData(index + 1, userItemModel);
                    }
                }
            }
            if (model.getAttentionUserList() != null && !model.getAttentionUserList().isEmpty()) {
                attentionUsers.clear();
                attentionUsers.addAll(model.getAttentionUserList());
                if (attentionUsers.size() > 0) {
                    DiscoverSearchTitleItemModel attentionTitile = new DiscoverSearchTitleItemModel();
                    attentionTitile.titleString = "关注的人";
                    // Added without a position, so this title and the followed users land after
                    // any recent-contact rows.
                    attentionAdapter.addData(attentionTitile);
                    for (int index = 0; index < attentionUsers.size(); index++) {
                        DiscoverSearchUserItemModel userItemModel = new DiscoverSearchUserItemModel();
                        userItemModel.itemClickListener = itemClickListener;
                        userItemModel.userInfo = attentionUsers.get(index);
                        attentionAdapter.addData(userItemModel);
                    }
                }
            }
            attentionAdapter.notifyDataSetChanged();
            // updateAttentionView chooses between the empty view and showing attentionList, using
            // the sizes of both lists.
            updateAttentionView();
            attentionList.setRefreshing(false);
        }

        @Override
        public void showAttentionUsers(List<DiscoverAttentionUserBean> userList) {
            // 添加更多关注人数据
            attentionUsers.addAll(userList);
            for (int index = 0; index < userList.size(); index++) {
                DiscoverSearchUserItemModel userItemModel = new DiscoverSearchUserItemModel();
                userItemModel.itemClickListener = itemClickListener;
                userItemModel.userInfo = userList.get(index);
                attentionAdapter.addData(userItemModel);
            }
            attentionAdapter.notifyDataSetChanged();
            attentionList.setPullLoadMoreCompleted();
        }

        @Override
        public void showError(Throwable error) {
            attentionList.setRefreshing(false);
            attentionList.setPullLoadMoreCompleted();
            // Rows already shown are kept. The empty view appears only when no recent contacts
            // were loaded.
            if (recentUsers.size() == 0) {
                mLoadingDataStatusView.showEmptyView(R.mipmap.discover_ic_no_attention, "暂无关注的人");
            }
        }
    };

    private AttentionUserListPresenter.AttentionUserListView searchCallback = new AttentionUserListPresenter.AttentionUserListView() {
        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void dismissLoadingDialog() {

            mLoadingDataStatusView.hide();
        }

        @Override
        public void onNoData() {
            searchList.setRefreshing(false);
            searchList.setPullLoadMoreCompleted();
            mLoadingDataStatusView.showEmptyView(R.mipmap.discover_empty_search, "您搜索的用户不存在~");
        }

        @Override
        public void onNoMoreData() {
            searchList.setRefreshing(false);
            searchList.setPullLoadMoreCompleted();
            // setHasMore(false) marks searchList as having no further pages for the current
            // keyword.
            searchList.setHasMore(false);
        }

        @Override
        public void appendUsers(List<DiscoverAttentionUserBean> userList, String keyword) {
            // Each user of a further page is added after the existing rows, with the shared
            // itemClickListener.
            for (int i = 0; i < userList.size(); i++) {
                DiscoverSearchUserItemModel searchItem = new DiscoverSearchUserItemModel();
                searchItem.itemClickListener = itemClickListener;
                searchItem.userInfo = userList.get(i);
                searchAdapter.addData(searchItem);
            }
            searchAdapter.notifyDataSetChanged();
            searchList.setPullLoadMoreCompleted();
        }

        @Override
        public void showNewUsers(List<DiscoverAttentionUserBean> userList, String keyword) {
            // A first page that arrives after the box was cleared is dropped, so it cannot replace
            // the contact list that the empty-text branch switched to. The adapter's keyword is
            // set only here, once per new result set.
            if (!TextUtils.isEmpty(binding.searchEditText.getText().toString())) {
                searchAdapter.clearData();
                searchAdapter.setKeyword(keyword);
                for (int i = 0; i < userList.size(); i++) {
                    DiscoverSearchUserItemModel searchItem = new DiscoverSearchUserItemModel();
                    searchItem.itemClickListener = itemClickListener;
                    searchItem.userInfo = userList.get(i);
                    searchAdapter.addData(searchItem);
                }
                searchAdapter.notifyDataSetChanged();
                updateSearchView();
            }
        }

        @Override
        public void onError(Throwable throwable) {

            mLoadingDataStatusView.showEmptyView(R.mipmap.discover_empty_search, "您搜索的用户不存在~");
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked row's tag must hold a DiscoverAttentionUserBean; any other tag makes
            // this cast throw ClassCastException.
            DiscoverAttentionUserBean userInfo = (DiscoverAttentionUserBean) v.getTag();

            // The selection leaves this screen only through this EventBus post under the name
            // discover_on_select_user. start() uses no request code, and no result is set.
            EventBus.getDefault().post(NamedValueHolder.of("discover_on_select_user", userInfo));

            finish();
        }
    };

    /**
     * Switches back to the contact list, or shows the no-attention empty view when both
     * recentUsers and attentionUsers are empty. It also ends the refresh indicator, both after
     * showModel and on the empty-text path.
     */
    private void updateAttentionView() {
        attentionList.setRefreshing(false);
        if (recentUsers.size() == 0 && attentionUsers.size() == 0) {
            mLoadingDataStatusView.showEmptyView(R.mipmap.discover_ic_no_attention, "暂无关注的人");
        } else {
            attentionList.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            mLoadingDataStatusView.hide();
        }
    }

    private void updateSearchView() {
        // Decides from the adapter's row count rather than from the received list, so zero rows
        // after showNewUsers gives the empty-search state.
        if (searchAdapter.getDatas().size() == 0) {
            mLoadingDataStatusView.showEmptyView(R.mipmap.discover_empty_search, "您搜索的用户不存在~");
        } else {
            searchList.setVisibility(View.VISIBLE);
            attentionList.setVisibility(View.GONE);
            mLoadingDataStatusView.hide();
        }
    }
}
