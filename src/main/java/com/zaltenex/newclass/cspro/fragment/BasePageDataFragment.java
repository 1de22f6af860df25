/*
 * Base fragment for a paged list driven by a PagedPresenterContract, which reaches the view
 * through this fragment as its ListView2. onCreateView binds the layout, attaches a new presenter,
 * routes pull gestures to refresh and loadMore, and sets up a vertical list with the subclass's
 * adapter. The first onResume after each new view then calls i() on the inner refresh layout.
 * Subclasses supply the adapter, turn each page into rows in setListData, and give the empty icon
 * and text.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.page.binding.FragmentListBinding;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.List;

public abstract class BasePageDataFragment<T> extends AppBaseFragment implements ListView2<T> {
    private FragmentListBinding binding;
    protected PagedPresenterContract presenter;
    protected AbstractMultiRecycleViewAdapter adapter;
    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * True until the first onResume after a view is created; onDestroyView sets it back.
     */
    private boolean firstLoad = true;

    /**
     * Both branches show the same error view, whatever rows are on screen.
     */
    @Override
    public void onError(boolean isRefresh, Throwable error) {
        refreshLayout.finishRefreshing(isRefresh);
        if (isRefresh) {
            mLoadingStatusView.showErrorView();
        } else {
            mLoadingStatusView.showErrorView();
        }

    }

    /**
     * Clears the adapter before setListData adds the new page, so a refresh replaces rows instead
     * of appending; hasMore goes to setRefreshActive.
     */
    @Override
    public void showData(List<T> listData, boolean hasMore) {
        adapter.clearData();
        setListData(listData);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshActive(hasMore);
    }

    /**
     * No clear here, so setListData appends to the shown rows; hasMore decides whether load-more
     * stays enabled.
     */
    @Override
    public void showMoreData(List<T> listData, boolean hasMore) {
        setListData(listData);
        adapter.notifyDataSetChanged();
        refreshLayout.setLoadMoreEnabled(hasMore);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater);
        // Runs before any view field or the presenter is set, so an override must not touch them.
        onPreInit();
        refreshLayout = binding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        mLoadingStatusView = binding.statusView;
        presenter = createPresenter();
        presenter.onAttach(this);

        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });

        // Tapping the status view hides it and makes the same i() call that onResume makes on
        // first show.
        mLoadingStatusView.setOnClickListener(v -> {
            mLoadingStatusView.hide();
            refreshLayout.getmSmartRefreshLayout().i();
        });

        // getListAdapter is called once per view; setListData and the show methods work on this
        // instance.
        adapter = getListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initViews();
        return binding.getRoot();
    }

    protected abstract int getEmptyIcon();

    protected abstract PagedPresenterContract createPresenter();

    protected void onPreInit() {

    }

    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
        // The presenter belongs to this view; a recreated view makes and attaches a new one.
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach with no view alive, as onDestroyView drops the presenter.
        if(presenter != null){
            presenter.onDetach();
        }
    }

    @Override
    public void onNoData() {
        refreshLayout.markNoMoreData();
        mLoadingStatusView.showWhiteBgWithEmptyInCenter(getEmptyIcon(), getEmptyText());
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.completeLoadMore();
    }

    protected abstract AbstractMultiRecycleViewAdapter getListAdapter();

    protected abstract void setListData(List<T> listData);

    protected abstract String getEmptyText();

    /**
     * Only the first resume after a new view calls i(); later resumes, such as returning from
     * another screen, do nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            //首次进入页面，自动刷新
            refreshLayout.getmSmartRefreshLayout().i();

        }
        firstLoad = false;
    }
}
