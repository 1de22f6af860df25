/*
 * Shows one author's goods as a pull-to-refresh list and serves as the GoodsGroupView for a
 * GoodsListPresenterImpl. onCreateView builds the views and adapter, registers the pull and
 * load-more listeners, creates the presenter and asks it for the first page of userId's goods. The
 * GoodsGroupView callbacks (showListData, onGetMoreListData, showEmptyView, onRefreshComplete,
 * onError) then update the adapter, the refresh layout and the status view. userId is read when
 * the first request is sent, so it has to be set before the view is created.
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

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.adapter.ArticleAuthorGoodsAdapter;
import com.zaltenex.newclass.discover.base.DiscoverBaseFragment;
import com.zaltenex.newclass.discover.presenter.GoodsListPresenter;
import com.zaltenex.newclass.discover.presenter.GoodsListPresenterImpl;
import com.zaltenex.newclass.discover.presenter.view.GoodsGroupView;
import com.zaltenex.newclass.mall.goodslist.GoodsListAdapter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.RouterNavigator;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 文章作者 服务列表 fragment
 */

public class ArticleAuthorGoodsListFragment extends DiscoverBaseFragment implements GoodsGroupView {
    private HqwxRefreshLayout refreshLayout;
    private ArticleAuthorGoodsAdapter adapter;
    /**
     * Author whose goods are listed; it stays 0 unless setUserId is called, and every refresh and
     * load-more passes it on.
     */
    private long userId;
    private GoodsListPresenter presenter;
    private RecyclerView recyclerView;

    /**
     * Loads userId's goods from the first page. Does nothing until onCreateView has created the
     * presenter, and that happens only after initView has run.
     */
    private void loadData(){
        if (presenter != null) {
            presenter.refreshGoods(userId);
        }
    }

    private void initRefreshLayout(){
        // Both listeners use presenter without a null check; onCreateView assigns it right after
        // this registration, within the same call, so it exists before any gesture.
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onLoadMore(final HqwxRefreshLayout refreshLayout) {
                presenter.loadMoreGoods(userId);
            }

            @Override
            public void onRefresh(final HqwxRefreshLayout refreshLayout) {
                presenter.refreshGoods(userId);
            }
        });
    }

    private void initView(View view){

        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mLoadingStatusView = view.findViewById(R.id.status_view);
        // A tap on the status view, for example in its error state, asks for the first page again.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadData();
            }
        });
        recyclerView = refreshLayout.getRecyclerView();

        adapter = new ArticleAuthorGoodsAdapter(getActivity());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);
        // A card tap opens the course detail page for the item's id, passing the two source
        // labels, and records a click event.
        adapter.setOnGoodsClickListener(new GoodsListAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(final GoodsGroupListBean item) {
                int courseId = item.id;
                RouterNavigator.openGoodsCourseDetail(getActivity(), courseId, "账号主页", "老师课程列表");
                StatAgent2.onEvent(getActivity(), "UserHomepage_CourseList_clickCourseCard");
            }
        });
        loadData();
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoadingView();
    }

    /**
     * Must be called before onCreateView, because the first request goes out with whatever value
     * is stored then.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Exposes the inherited subscription container through the GoodsGroupView contract.
        return mCompositeSubscription;
    }

    @Override
    public void onRefreshComplete() {
        // Stops the pull indicator and switches the status view to its empty state with the
        // no-course image and text.
        refreshLayout.finishRefresh();
        mLoadingStatusView.showEmptyView(R.mipmap.discover_ic_empty_course, "目前还没有课程");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated with no parent; initView must run first because initRefreshLayout and the
        // callbacks use the refreshLayout, adapter and status view it sets.
        View view = inflater.inflate(R.layout.discover_author_base_list_fragment, null);
        initView(view);
        initRefreshLayout();
        presenter = new GoodsListPresenterImpl(this);
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(final Throwable throwable) {
        // Both finishRefresh and completeRefresh are called, which stops the indicator whether the
        // failed request came from a pull or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.completeRefresh();
        // An ApiException shows its own message; any other failure gets the generic retry message.
        if(throwable instanceof ApiException){
            ToastUtil.showSimpleMessage(getActivity(), throwable.getMessage());
        }else {
            ToastUtil.showSimpleMessage(getActivity(), "加载数据失败，请重试");
        }

        // The error view replaces the list only when nothing is loaded, so a failed load-more
        // leaves the loaded items visible.
        if (adapter == null || adapter.isEmpty()) {
            mLoadingStatusView.showErrorViewByThrowable(throwable);
        }
    }

    @Override
    public void onGetMoreListData(final List<GoodsGroupListBean> beanList) {
        // Appends a further page to the existing items and stops the load-more indicator.
        adapter.addData(beanList);
        adapter.notifyDataSetChanged();
        refreshLayout.completeRefresh();
    }

    @Override
    public void showLoadingDialog() {
        // The full loading view appears only for an empty list, so a refresh over loaded items
        // shows just the pull indicator.
        if (adapter == null || adapter.isEmpty()) {
            showLoadingView();
        }
    }

    @Override
    public void showEmptyView() {
        // Stops load-more and turns on the adapter's tips flag before redrawing.
        refreshLayout.finishLoadMore();
        adapter.setShowTips(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showListData(final List<GoodsGroupListBean> beanList) {
        // Replaces the whole list with the first page, turns on pull and load-more, stops the pull
        // indicator and hides the status view.
        adapter.setData(beanList);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setPushEnabled(true);
        refreshLayout.finishRefresh();
        mLoadingStatusView.hide();
    }
}
