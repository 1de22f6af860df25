/*
 * Shows the paged list of material groups for one goods id and category in a pull-to-refresh list.
 * A MaterialGroupBeanListPresenter built from the fragment arguments drives paging. loadMore
 * fetches the next page and also serves the first load and status-view retries, while refresh
 * starts over; results come back through the ListView2 callbacks. showData replaces the list and
 * showMoreData appends to it, wrapping each bean in a MaterialGoodsItem whose click opens that
 * group's detail list. Both refresh gestures first check the network and end with a toast when it
 * is unavailable.
 */
package com.zaltenex.newclass.material;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.material.adapter.GoodsMaterialListAdapter;
import com.zaltenex.newclass.material.model.MaterialGoodsItem;
import com.zaltenex.newclass.material.presenter.MaterialGroupBeanListPresenter;
import com.zaltenex.newclass.ui.material.MaterialDetailListActivity;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.page.binding.FragmentListBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class GoodsMaterialListFragment extends AppBaseFragment implements ListView2<MaterialGroupBean> {

    private HqwxRefreshLayout refreshLayout;
    private FragmentListBinding pageBinding;

    private GoodsMaterialListAdapter adapter;

    /**
     * Created in onCreateView and detached in onDetach.
     */
    private PagedPresenterContract presenter;

    /**
     * Comes from newInstance; CourseMaterialActivity passes -1 for its "all" page.
     */
    private int categoryId;
    private int goodsId;

    /**
     * Expects the clicked view's tag to hold the MaterialGroupBean. It opens the detail list with
     * the group id, the group's public flag and this fragment's goodsId.
     */
    private View.OnClickListener itemClickListener = v -> {
        MaterialGroupBean materialGroupBean = (MaterialGroupBean) v.getTag();
        MaterialDetailListActivity.startForGroupWithGoods(getActivity(), materialGroupBean.id,
                materialGroupBean.isPublic, goodsId);
    };

    private void loadData() {
        // The first load, status-view retries and scroll-triggered loads all go through loadMore;
        // the presenter tracks which page comes next.
        presenter.loadMore();
    }

    public static GoodsMaterialListFragment newInstance(int goodsId, int categoryId) {
        GoodsMaterialListFragment fragment = new GoodsMaterialListFragment();
        // The values travel in the arguments Bundle, which is kept when the fragment is recreated,
        // and onCreateView reads them back.
        Bundle params = new Bundle();
        params.putInt("goodsId", goodsId);
        params.putInt("categoryId", categoryId);
        fragment.setArguments(params);
        return fragment;
    }

    private void appendItems(List<MaterialGroupBean> data) {
        for (MaterialGroupBean materialGroupBean : data) {
            MaterialGoodsItem item = new MaterialGoodsItem();
            item.setGroupBean(materialGroupBean);
            item.setClickListener(itemClickListener);
            adapter.addData(item);
        }
        // A single full redraw after the whole batch rather than one per item.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageBinding = FragmentListBinding.inflate(inflater);

        // Relies on the arguments set by newInstance.
        goodsId = getArguments().getInt("goodsId");
        categoryId = getArguments().getInt("categoryId");

        refreshLayout = pageBinding.refreshLayout;
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        mLoadingStatusView = pageBinding.statusView;
        presenter = new MaterialGroupBeanListPresenter<>(goodsId, categoryId);
        presenter.onAttach(this);
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onLoadMore(@NonNull HqwxRefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showSimpleMessage(getContext(), "当前网络不可用");
                    // finishRefreshing(false) ends the load-more gesture; the refresh branch below
                    // ends its gesture with finishRefresh instead.
                    GoodsMaterialListFragment.this.refreshLayout.finishRefreshing(false);
                    return;
                }
                loadData();
            }

            @Override
            public void onRefresh(@NonNull HqwxRefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showSimpleMessage(getContext(), "当前网络不可用");
                    GoodsMaterialListFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                GoodsMaterialListFragment.this.presenter.refresh();
            }
        });
        // Retry from the status view asks for the next page through the same path as the first
        // load.
        mLoadingStatusView.setOnClickListener(view -> loadData());

        adapter = new GoodsMaterialListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // 15dp of space under every item, computed once and reused by each offset call.
        final int itemSpacing = DensityUtils.dp2px(15);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = itemSpacing;
            }
        });

        // The first page is requested as soon as the view exists.
        loadData();

        return pageBinding.getRoot();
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
    public void onError(boolean isRefresh, Throwable t) {
        // Ends whichever gesture failed, then shows the error view, which calls loadData when
        // tapped.
        refreshLayout.finishRefreshing(isRefresh);
        mLoadingStatusView.showErrorView();
    }

    @Override
    public void onNoData() {
        refreshLayout.markNoMoreData();
        mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_material, "暂无任何资料~");
    }

    @Override
    public void showData(List<MaterialGroupBean> data, boolean hasMore) {
        // Clearing before appending makes a refresh replace the list instead of duplicating it.
        adapter.clearData();

        appendItems(data);

        // After the first or refreshed page, hasMore goes to setRefreshActive; later pages pass it
        // to setLoadMoreEnabled in showMoreData.
        refreshLayout.setRefreshActive(hasMore);
    }

    @Override
    public void showMoreData(List<MaterialGroupBean> data, boolean hasMore) {
        refreshLayout.setLoadMoreEnabled(hasMore);

        appendItems(data);
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a fragment that is detached before onCreateView ever created the
        // presenter.
        if (presenter != null) {
            presenter.onDetach();
        }
    }
}
