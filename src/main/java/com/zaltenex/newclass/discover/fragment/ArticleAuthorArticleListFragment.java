/*
 * Lists one author's articles in a pull-to-refresh list, loads them through
 * AuthorArticleListPresenter and reports user actions to StatAgent. onCreateView binds the views,
 * installs the refresh listeners and creates the presenter, and then onViewCreated starts the
 * first load. Because of that order, setAuthorId has to be called before the view is created, or
 * id 0 is requested. The presenter answers through the ArticleView callbacks: appendArticles
 * replaces the list, showArticles adds a further page, and showEmpty and onError switch the status
 * view. The fragment stays registered with the default EventBus from onCreate until onDestroy.
 */
package com.zaltenex.newclass.discover.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.adapter.DiscoverAuthorArticleListAdapter;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.base.BaseDiscoverArticleListFragment;
import com.zaltenex.newclass.discover.presenter.AuthorArticleListPresenter;
import com.zaltenex.newclass.discover.presenter.view.ArticleView;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 作者的个人主页-文章列表
 */
public class ArticleAuthorArticleListFragment extends BaseDiscoverArticleListFragment implements ArticleView {
    private long authorId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Reveals the list and asks the presenter to refresh this author's articles, logging a list
     * load each time.
     */
    private void loadArticles() {
        showListView();
        presenter.refreshArticles(authorId);
        StatAgent.trackListLoad(getActivity(), getStatSourceName(), "", "");
    }

    private void setRefreshListener() {
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                loadArticles();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                // Load-more asks the presenter for the next page of the same author and logs
                // another list load.
                presenter.loadNextPage(authorId);

                StatAgent.trackListLoad(getActivity(), getStatSourceName(), "", "");
            }
        });
    }

    /**
     * Runs both for the first load and for taps on the status view. When supportsRefresh is true,
     * the skeleton placeholder is shown and a full load starts; otherwise the work is handed to
     * the inner refresh layout instead of loading here.
     */
    private void retryLoad() {
        if (supportsRefresh()) {
            showSkeleton();
            loadArticles();
        } else {
            refreshLayout.getmSmartRefreshLayout().i();
        }
    }

    /**
     * Binds the refresh layout, status view and recycler view to the inherited fields first, then
     * sets up the scroll helpers and the recycler view; a tap on the status view retries the load.
     */
    private void initView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        statusView = contentView.findViewById(R.id.status_view);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        initScrollHelpers();

        statusView = contentView.findViewById(R.id.status_view);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        initRecyclerView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.discover_author_base_list_fragment, null);

        initView(contentView);
        // The listeners are set before the presenter exists; this works because they only reach
        // presenter when a refresh or load-more fires, which happens once the view is on screen.
        setRefreshListener();

        presenter = new AuthorArticleListPresenter(this);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here, once the view hierarchy and the presenter are in place.
        retryLoad();
    }

    @Override
    protected DiscoverBaseArticleListAdapter createAdapter() {
        // Rows in the author's list are shown without dividers.
        DiscoverBaseArticleListAdapter adapter = new DiscoverAuthorArticleListAdapter(getActivity());
        adapter.setShowDivider(false);
        return adapter;
    }

    @Override
    public int getListType() {
        return 6;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable tr) {
        // On failure the refresh indicator stops and the error view is shown; tapping that view
        // goes through retryLoad.
        refreshLayout.finishRefresh();
        statusView.showErrorView();
    }

    @Override
    public void onEvent(NamedValueHolder event) {
        super.onEvent(event);
    }

    @Override
    public String getBelongPageName() {
        return "";
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public void onArticleClick(ArticleInfo article) {
        StatAgent.trackEvent(getActivity(), "UserHomepage_ArticleList_clickArticleCard");

        // The stat source name is recorded as the belong seat only when the host is a
        // BaseActivity, and this happens before the base class handles the click.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setBelongSeat(getStatSourceName());
        }
        super.onArticleClick(article);
    }

    @Override
    public void onArticleItemChange(ArticleInfo info, int articleType) {
        StatAgent.trackEvent(getActivity(), "UserHomepage_ArticleList_clickLike");
        super.onArticleItemChange(info, articleType);
    }

    @Override
    public void onArticleFavorite(ArticleInfo info) {
        StatAgent.trackEvent(getActivity(), "UserHomepage_ArticleList_clickComment");
        super.onArticleFavorite(info);
    }

    @Override
    public void onArticleLike(ArticleInfo info) {
        StatAgent.trackEvent(getActivity(), "UserHomepage_ArticleList_clickShare");
        super.onArticleLike(info);
    }

    @Override
    public void appendArticles(List<HomeDiscoverArticleItemBean> articles, boolean isRefresh) {
        // Replaces the adapter's whole data set with the given list, after clearing the load state
        // and stopping the refresh indicator.
        resetLoadState();
        refreshLayout.finishRefresh();
        listAdapter.setData(articles);

        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showArticles(List<HomeDiscoverArticleItemBean> articles) {
        // Adds the next page to the rows already shown, then completes the refresh layout's
        // loading state.
        listAdapter.addData(articles);

        listAdapter.notifyDataSetChanged();

        refreshLayout.completeRefresh();
    }

    @Override
    public void showEmpty() {
        resetLoadState();
        refreshLayout.finishRefresh();
        statusView.showEmptyView(R.mipmap.discover_ic_empty_dynamic, "目前还没有发布动态");
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        listAdapter.notifyDataSetChanged();

        Log.e("TAG", "ArticleAuthorArticleListFragment onNoMoreArticle:");

        // A value of true starts the refresh animation; false ends a pending load-more rather than
        // a refresh.
        if (isRefreshing) {
            refreshLayout.startRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onAuthorClick(ArticleAuthor author) {
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Created in onCreateView and null before then.
     */
    private AuthorArticleListPresenter presenter;


}
