/*
 * Shows a paged, refreshable list of banner items for the second-level category whose id comes in
 * the "secondCategoryId" extra. onCreate builds the views and a BannerPresenter for that id,
 * attaches it and starts the first refresh. The presenter reports back through the ListView2
 * callbacks, which fill the adapter and settle the refresh layout. Pull-to-refresh and a tap on
 * the status view both refresh, and pulling up loads more. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.adapter.DiscoverRecommendActivityAdapter;
import com.zaltenex.newclass.discover.presenter.BannerPresenter;
import com.lorlanex.android.discover.binding.DeliveryActivityBinding;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.List;

/**
 * 发现->物流一级分类-》二级分类
 */
public class DiscoverRecommendActivity extends DiscoverBaseActivity implements ListView2<NewBannerBean> {
    HqwxRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private DiscoverRecommendActivityAdapter adapter;
    private String secondCategoryId;
    private BasePagedPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeliveryActivityBinding binding = DeliveryActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        refreshLayout = binding.refreshLayout;
        mLoadingDataStatusView = binding.statusView;
        recyclerView = refreshLayout.getRecyclerView();
        // getStringExtra gives null when the extra is absent, and that null then goes to the
        // presenter unchanged.
        secondCategoryId = getIntent().getStringExtra("secondCategoryId");
        presenter = new BannerPresenter<>(secondCategoryId);
        presenter.onAttach(this);
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        // A tap on the status view, for example over the error view, hides it and starts a fresh
        // load.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingDataStatusView.hide();
                loadData();
            }
        });
        adapter = new DiscoverRecommendActivityAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onDetach();
    }

    private void loadData() {
        presenter.refresh();
    }


    public static void start(Context context, String secondCategoryId) {
        Intent starter = new Intent(context, DiscoverRecommendActivity.class);
        starter.putExtra("secondCategoryId", secondCategoryId);
        context.startActivity(starter);
    }


    @Override
    public void onNoData() {
        // An empty first page also stops load-more and shows the "暂无物流信息~" empty view.
        refreshLayout.markNoMoreData();
        mLoadingDataStatusView.showEmptyView("暂无物流信息~");
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    @Override
    public void showData(List<NewBannerBean> list, boolean isRefresh) {
        // The adapter is cleared before adding, so a refresh replaces the list instead of
        // appending; isRefresh is not consulted.
        refreshLayout.finishRefresh();
        adapter.clearData();
        addItems(list);
    }

    @Override
    public void showMoreData(List<NewBannerBean> list, boolean isAuto) {
        // isAuto decides whether load-more stays enabled after this page is appended.
        refreshLayout.setLoadMoreEnabled(isAuto);
        addItems(list);
    }

    @Override
    public void showLoadingView() {
        // The full-screen loading view appears only while the list is empty, so refreshing over
        // existing items does not cover them.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    @Override
    public void onError(boolean isLoadMore, Throwable error) {
        // Ends whichever gesture failed, refresh or load-more, before showing the error view that
        // a tap can retry.
        refreshLayout.finishRefreshing(isLoadMore);
        mLoadingDataStatusView.showErrorView();
    }

    private void addItems(List<NewBannerBean> entries) {
        adapter.addData(entries);
        adapter.notifyDataSetChanged();
    }

}
