/*
 * Lists one author's comments in a pull-to-refresh RecyclerView backed by
 * AuthorCommentListPresenter. onCreateView binds the views, installs the listeners, creates the
 * presenter and immediately requests the first page, so setAuthorId must be called before the view
 * is created. The presenter reports back through AuthorCommentView: showListData replaces the rows
 * and enables pushing for more, and onGetMoreListData appends rows. onRefreshComplete shows the
 * empty view, and showEmptyView marks the end of the list.
 */
package com.zaltenex.newclass.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.AuthorComment;
import com.zaltenex.newclass.discover.adapter.ArticleAuthorCommentAdapter;
import com.zaltenex.newclass.discover.base.DiscoverBaseFragment;
import com.zaltenex.newclass.discover.presenter.AuthorCommentListPresenter;
import com.zaltenex.newclass.discover.presenter.view.AuthorCommentView;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 作者的個人主頁-評論列表
 */
public class ArticleAuthorCommentListFragment extends DiscoverBaseFragment implements AuthorCommentView {
    private AuthorCommentListPresenter presenter;

    private HqwxRefreshLayout refreshLayout;
    private ArticleAuthorCommentAdapter adapter;
    private RecyclerView recyclerView;
    private long authorId;


    /**
     * Does nothing while presenter is null, that is, before onCreateView has created it.
     */
    private void requestData() {
        if (presenter != null) {
            presenter.onStart(authorId);

        }
    }

    private void setRefreshListener() {
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                // Load-more is routed to presenter.onStop with the same author id.
                presenter.onStop(authorId);
            }
        });
    }

    private void initView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        mLoadingStatusView = contentView.findViewById(R.id.status_view);
        // The RecyclerView is taken from the refresh layout itself rather than looked up by view
        // id.
        recyclerView = refreshLayout.getRecyclerView();

        mLoadingStatusView = contentView.findViewById(R.id.status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        adapter = new ArticleAuthorCommentAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.discover_author_base_list_fragment, null);

        initView(contentView);
        setRefreshListener();

        presenter = new AuthorCommentListPresenter(this);

        requestData();

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Throwable throwable) {
        // Stops both the refresh indicator and the load-more indicator. ApiException messages are
        // shown in a toast, while other throwables do not show their message. The full error view
        // appears only when no rows are shown, so a failed page load leaves the existing comments
        // visible.
        refreshLayout.finishRefresh();
        refreshLayout.completeRefresh();
        if (throwable instanceof ApiException) {
            ToastUtil.showSimpleMessage(getActivity(), throwable.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "");
        }

        if (adapter == null || adapter.isEmpty()) {
            mLoadingStatusView.showErrorViewByThrowable(throwable);
        }
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showLoadingDialog() {
        // The loading view is shown only for an empty list, so a refresh over existing rows keeps
        // them on screen.
        if (adapter == null || adapter.isEmpty()) {
            showLoadingView();
        }
    }

    @Override
    public void onRefreshComplete() {
        // Ends the refresh and shows the empty-state view with the no-comments message.
        refreshLayout.finishRefresh();
        mLoadingStatusView.showEmptyView(R.mipmap.discover_ic_empty_evaluation, "目前还没有评价");
    }

    @Override
    public void showEmptyView() {
        // Ends load-more and has the adapter show its end-of-list tip.
        refreshLayout.finishLoadMore();
        adapter.setShowTips(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoadingView();
    }

    @Override
    public void showListData(List<AuthorComment> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        // Load-more is enabled only once a first page has arrived, and the status view is then
        // hidden.
        refreshLayout.setPushEnabled(true);
        refreshLayout.finishRefresh();
        mLoadingStatusView.hide();
    }

    @Override
    public void onGetMoreListData(List<AuthorComment> list) {
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        refreshLayout.completeRefresh();
    }
}
