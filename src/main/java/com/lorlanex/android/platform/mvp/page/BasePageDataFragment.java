/*
 * Base fragment for a paged list driven by a presenter. onCreateView builds the refresh layout,
 * recycler view and status view, then creates and attaches the presenter. Pull-to-refresh, the
 * status view click and the first load call loadData, and scrolling to the bottom calls
 * presenter.loadMore. The presenter answers through showData, showMoreData, onError, onNoData and
 * onNoMoreData, which update the adapter and refresh layout. shouldLoadOnResume decides whether
 * the first load happens in onCreateView or in onResume.
 */
package com.lorlanex.android.platform.mvp.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.page.binding.FragmentListBinding;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.List;

public abstract class BasePageDataFragment<T> extends BaseFragment implements ListView2<T> {

    protected AbstractBaseRecycleViewAdapter adapter;
    private HqwxRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Lives only while the view does: created in onCreateView, detached and cleared in
     * onDestroyView.
     */
    protected PagedPresenterContract<? super ListView2<T>> presenter;
    /**
     * True while a load is still owed for the current view; it is reset when the view is
     * destroyed.
     */
    private boolean shouldLoadOnResume = true;
    protected FragmentListBinding binding;

    protected abstract String getEmptyMessage();

    protected abstract int getEmptyIcon();

    protected abstract PagedPresenterContract<? super ListView2<T>> createPresenter();

    protected void onBindingCreated() {

    }

    protected abstract AbstractBaseRecycleViewAdapter getListAdapter();

    protected void initViews() {

    }

    protected void loadData() {
        presenter.refresh();
    }

    /**
     * Must append the given items to the adapter; the callers do the clearing and the notify.
     */
    protected abstract void addData(List<T> data);

    protected boolean isLazyLoad() {
        return false;
    }


    @Override
    public void onError(boolean isRefresh, Throwable e) {
        // The error view is shown even when the list already holds rows.
        refreshLayout.finishRefreshing(isRefresh);
        mLoadingStatusView.showErrorView();
    }

    @Override
    public void showData(List<T> data, boolean hasMore) {
        // A first page replaces everything, while showMoreData appends without clearing.
        adapter.clearData();
        addData(data);
        adapter.notifyDataSetChanged();
        // A first page starts the list anew, so an earlier end no longer holds; a reload that is
        // no pull ends no refresh on the layout.
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefreshing(true);
        refreshLayout.setLoadMoreEnabled(hasMore);
    }

    @Override
    public void showMoreData(List<T> data, boolean hasMore) {
        addData(data);
        adapter.notifyDataSetChanged();
        refreshLayout.setLoadMoreEnabled(hasMore);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater);
        onBindingCreated();
        refreshLayout = binding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();
        // The recycler view sits inside the refresh layout, so nested scrolling is turned off on
        // it.
        recyclerView.setNestedScrollingEnabled(false);
        mLoadingStatusView = binding.statusView;
        presenter = createPresenter();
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
        mLoadingStatusView.setOnClickListener(v -> {
            loadData();
        });

        // The adapter is set on the recycler view before the first loadData, so presenter
        // callbacks that arrive early find it in place.
        adapter = getListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initViews();
        if (!isLazyLoad()) {
            // Cleared before loading so the first onResume does not load a second time. In lazy
            // mode the flag stays true and onResume does the load.
            shouldLoadOnResume = false;
            loadData();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view needs its data again, so a lazy fragment will load on its next resume.
        shouldLoadOnResume = true;
        // The presenter belongs to this view; a recreated view makes and attaches a new one.
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null if no view is alive, because the presenter is only made in onCreateView and dropped in onDestroyView.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onNoData() {
        // Besides the empty view, further load-more is stopped because there is nothing to page
        // through.
        refreshLayout.markNoMoreData();
        mLoadingStatusView.showEmptyView(getEmptyIcon(), getEmptyMessage());
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLoadOnResume) {
            loadData();
        }
        // Only the first resume after view creation may load; later resumes keep the current data.
        shouldLoadOnResume = false;
    }

    @Override
    public void showLoadingView() {
        // The full-page loading view only appears while the list is empty, so a refresh over
        // existing rows keeps them visible.
        if (adapter == null || adapter.getItemCount() == 0) {
            super.showLoadingView();
        }
    }
}
