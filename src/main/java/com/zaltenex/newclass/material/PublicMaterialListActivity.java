/*
 * Shows a paged, pull-to-refresh list of public material groups and opens a group's detail list
 * when one is tapped. onCreate builds the views, attaches the presenter and requests the first
 * page. The presenter then calls back showData for a refreshed first page and showMoreData for
 * each later page, and calls onNoData, onNoMoreData or onError when those cases occur. Each
 * MaterialGroupBean is wrapped in a MaterialPublicItem that shares one click listener, and the
 * adapter is redrawn once per batch. The presenter is detached in onDestroy.
 */
package com.zaltenex.newclass.material;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.material.adapter.PublicMaterialListAdapter;
import com.zaltenex.newclass.material.model.MaterialPublicItem;
import com.zaltenex.newclass.material.presenter.MaterialGroupBeanContract;
import com.zaltenex.newclass.material.presenter.MaterialGroupBeanPresenter;
import com.zaltenex.newclass.ui.material.MaterialDetailListActivity;
import com.zaltenex.newclass.ui.material.MaterialDownloadManagerListActivity;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widget.databinding.ActivityRefreshListBinding;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

/**
 * Opening this route runs LoginInterceptor first. start below must use the same path string, or
 * the request will not reach this activity.
 */
@RouterUri(
        interceptors = LoginInterceptor.class,
        path = "/publicMaterialList"
)
public class PublicMaterialListActivity extends AppBaseActivity implements MaterialGroupBeanContract.View2 {

    RecyclerView recyclerView;
    HqwxRefreshLayout refreshLayout;
    private TitleBar titleBar;
    private PagedPresenterContract presenter;
    private PublicMaterialListAdapter adapter;

    public static void start(Context context) {
        new DefaultUriRequest(context, "/publicMaterialList")
                .start();
    }

    /**
     * Expects the tapped view's tag to hold its MaterialGroupBean. A tag of another type throws
     * ClassCastException, and a null tag fails on item.id.
     */
    private View.OnClickListener itemClickListener = view -> {
        MaterialGroupBean item = (MaterialGroupBean) view.getTag();
        MaterialDetailListActivity.startForGroup(this, item.id, item.isPublic);
    };

    @Override
    public void showData(List<MaterialGroupBean> data, boolean more) {
        // Replaces the rows rather than appending, because a refresh delivers the first page
        // again.
        adapter.clearData();
        addMaterialGroups(data);
        refreshLayout.setRefreshActive(more);
    }

    @Override
    public void showMoreData(List<MaterialGroupBean> data, boolean more) {
        // Appends after the existing rows. more decides whether pulling up can request yet another
        // page.
        addMaterialGroups(data);
        refreshLayout.setLoadMoreEnabled(more);
    }

    /**
     * Builds one delegate per bean, in list order. An empty list adds nothing but still triggers a
     * redraw.
     */
    private void addMaterialGroups(List<MaterialGroupBean> items) {
        for (MaterialGroupBean item : items) {
            MaterialPublicItem delegate = new MaterialPublicItem();
            delegate.setGroupBean(item);
            delegate.setClickListener(itemClickListener);
            adapter.addData(delegate);
        }
        // Notifies once after the whole batch instead of once per added item.
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        presenter.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRefreshListBinding viewBinding = ActivityRefreshListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        titleBar = viewBinding.titleBar;
        titleBar.setTitle("公开资料");
        titleBar.setRightText("下载管理");
        titleBar.setOnRightClickListener((view, titleBar) -> {
            MaterialDownloadManagerListActivity.start(this);
        });

        refreshLayout = viewBinding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();

        // The inherited status view is assigned before any load, so the presenter callbacks that
        // show empty or error states have a target.
        mLoadingDataStatusView = viewBinding.statusView;

        presenter = new MaterialGroupBeanPresenter<>();
        // Attached before the refresh listeners and the first loadData, so every presenter call
        // finds a view to report to.
        presenter.onAttach(this);

        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout mPtrFrame) {
                loadData();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout mPtrFrame) {
                presenter.loadMore();
            }
        });

        // Tapping the status view, for example on the error or empty screen, requests the first
        // page again.
        mLoadingDataStatusView.setOnClickListener(v -> loadData());

        adapter = new PublicMaterialListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Converted to pixels once. Every item, the last one included, gets this 15dp gap below
        // it.
        int offset = DensityUtils.dp2px(15.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.bottom = offset;
            }
        });

        // Runs last because showData needs both adapter and refreshLayout to be set.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void onNoData() {
        // Stops further load-more requests while the empty view is shown.
        refreshLayout.markNoMoreData();
        mLoadingDataStatusView.showEmptyView(R.mipmap.ic_empty_material, "暂无任何资料~");
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    @Override
    public void onError(boolean firstPage, Throwable t) {
        // firstPage tells the layout whether a refresh or a load-more failed. In both cases the
        // error view is shown.
        refreshLayout.finishRefreshing(firstPage);
        mLoadingDataStatusView.showErrorView();
    }

    @Override
    public void showLoadingView() {
        // The full-screen loading view appears only when no rows are shown yet, either because the
        // adapter has not been created or because it is empty. A refresh over existing rows
        // therefore keeps them visible.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }
}
