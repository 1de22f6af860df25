/*
 * Lists the user's material groups in a pull-to-refresh list under a titled bar whose right action
 * opens the download manager. MaterialGroupPresenter drives paging: loadMore serves the first
 * load, scrolling and status-view retries, and refresh starts over. showData replaces the list and
 * showMoreData appends, wrapping each group in a MaterialGroupItem that shares one click handler.
 * Tapping a group opens either the public material list or the course material screen for that
 * group's goods id.
 */
package com.zaltenex.newclass.material;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.material.entity.MaterialGroup;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.material.adapter.MaterialListAdapter;
import com.zaltenex.newclass.material.model.MaterialGroupItem;
import com.zaltenex.newclass.material.presenter.MaterialGroupContract;
import com.zaltenex.newclass.material.presenter.MaterialGroupPresenter;
import com.zaltenex.newclass.ui.material.MaterialDownloadManagerListActivity;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widget.databinding.TitleRefreshListBinding;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

@RouterUri(
        path = "/materialList",
        interceptors = {LoginInterceptor.class}
)
public class MaterialListActivity extends AppBaseActivity implements MaterialGroupContract.View2 {

    private TitleBar titleBar;
    HqwxRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private PagedPresenterContract presenter;
    private MaterialListAdapter adapter;

    // Expects the clicked view's tag to hold the MaterialGroup. isPublic equal to 1 opens the
    // public list; any other value opens CourseMaterialActivity for the group's goods id.
    private View.OnClickListener itemClickListener = v -> {
        MaterialGroup group = (MaterialGroup) v.getTag();
        if (group.getIsPublic() == 1) {
            PublicMaterialListActivity.start(this);
        } else {
            CourseMaterialActivity.launchWithGoods(this, group.getGoodsId());
        }
    };


    private void loadData() {
        // The presenter tracks which page comes next, so the first load and every later load use
        // this same call.
        presenter.loadMore();
    }

    private void appendItems(List<MaterialGroup> data) {
        for (MaterialGroup materialGroup : data) {
            MaterialGroupItem materialListItem = new MaterialGroupItem();
            materialListItem.setGroup(materialGroup);
            materialListItem.setClickListener(itemClickListener);
            adapter.addData(materialListItem);
        }
        // A single full redraw after the batch rather than one per item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(List<MaterialGroup> data, boolean hasMore) {
        // The refresh state is set from hasMore before the list is cleared and refilled with the
        // first page.
        refreshLayout.setRefreshActive(hasMore);
        adapter.clearData();
        appendItems(data);
    }

    @Override
    public void showMoreData(List<MaterialGroup> data, boolean hasMore) {
        // Later pages only append; hasMore decides whether pulling for more stays enabled.
        refreshLayout.setLoadMoreEnabled(hasMore);
        appendItems(data);
    }

    public static void launch(Context context) {
        DefaultUriRequest request = new DefaultUriRequest(context, "/materialList");
        // No extras or flags are set; the route declares LoginInterceptor, which the router runs
        // before opening the screen.
        request.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleRefreshListBinding binding = TitleRefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleBar = binding.titleBar;
        titleBar.setTitle("资料");
        titleBar.setRightText("下载管理");
        titleBar.setOnRightClickListener((v, titleBar) -> MaterialDownloadManagerListActivity.start(this));

        refreshLayout = binding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();
        // The inherited status-view field is pointed at this layout's view, so the base loading
        // view and the empty and error calls below use it.
        mLoadingDataStatusView = binding.statusView;
        presenter = new MaterialGroupPresenter<>();
        presenter.onAttach(this);
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onLoadMore(@NonNull HqwxRefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull HqwxRefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        // Tapping the status view retries by asking for the next page.
        mLoadingDataStatusView.setOnClickListener(view -> loadData());

        adapter = new MaterialListAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 15dp of space under every item, computed once and reused by each offset call.
        final int itemOffsetSpacing = DensityUtils.dp2px(15);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = itemOffsetSpacing;
            }
        });
        // The first page is requested once the list and adapter are in place.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops the presenter from calling back into this finished
        // activity.
        presenter.onDetach();
    }

    @Override
    public void onNoData() {
        // Marks paging as finished before the empty view replaces the list.
        refreshLayout.markNoMoreData();
        mLoadingDataStatusView.showEmptyView("暂无任何资料~");
    }

    @Override
    public void showLoadingView() {
        // The full-page loading view appears only while nothing is listed, so loading later pages
        // keeps the visible items on screen.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    @Override
    public void onError(boolean isRefresh, Throwable t) {
        // Ends whichever gesture failed, then shows the error view, which calls loadData when
        // tapped.
        refreshLayout.finishRefreshing(isRefresh);
        mLoadingDataStatusView.showErrorView();
    }
}
