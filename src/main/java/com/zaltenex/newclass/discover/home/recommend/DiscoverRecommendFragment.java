/*
 * Shows the discover home's recommend tab, a refreshable list of recommended articles topped by a
 * header with one banner, up to three topics and top articles. loadData and refreshData each ask
 * the presenter for articles and for header data, and the results come back through the
 * HomeRecommendListView callbacks. Those callbacks push the data into the adapter made by
 * createAdapter. Several callbacks cast listAdapter to DiscoverRecommendActivityAdapter, so
 * createAdapter must keep returning that type.
 */
package com.zaltenex.newclass.discover.home.recommend;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.AbsDiscoverFollowAuthorFragment;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.home.Refreshable;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRecommendFragment extends AbsDiscoverFollowAuthorFragment<HomeRecommendView> implements HomeRecommendView.HomeRecommendListView, Refreshable {

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    @Override
    protected boolean supportsHeaderTip() {
        return true;
    }

    @Override
    protected String title() {
        return "";
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    protected String getStatSourceName() {
        return "";
    }

    @Override
    public void showError(Throwable e) {
        onLoadError(e);
    }

    @Override
    public void showLoadError(boolean tip) {
        // A failed load only ends the load-more spinner and leaves the shown items in place.
        refreshLayout.finishLoadMore();
    }

    public String getStatPageName() {
        return "";
    }

    @Override
    public void setPullEnabled(boolean enable) {
        super.setPullEnabled(enable);
    }

    @Override
    public int getListType() {
        return 1;
    }


    @Override
    public void showInitialArticles(List<HomeDiscoverArticleItemBean> initialArticles, List<HomeDiscoverArticleItemBean> articles) {
        // Non-empty initial articles become the header's top articles; a null or empty list keeps
        // the previous ones.
        if (initialArticles != null && initialArticles.size() > 0) {
            if (listAdapter != null) {
                listAdapter.setArticles(initialArticles);
            }
        }
        if (articles != null && articles.size() > 0) {
            // 20 or fewer articles lead to finishLoading(false), and 21 or more lead to
            // finishLoading(true); a null or empty list also calls finishLoading(true).
            if (articles.size() <= 20) {
                finishLoading(false);
            } else {
                finishLoading(true);
            }
            if (articles.size() > 0) {
                showNotice(""+ articles.size() + "");
                if (listAdapter != null) {
                    // The list is replaced rather than merged, and the last-read marker row is
                    // switched off for a fresh first page.
                    listAdapter.clearData();
                    listAdapter.setLoadMoreEnabled(false);
                    listAdapter.setData(articles);
                }
            }
        } else {
            finishLoading(true);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showArticles(List<HomeDiscoverArticleItemBean> initialArticles, List<HomeDiscoverArticleItemBean> recommends, boolean append) {
        refreshLayout.finishRefresh();
        if (listAdapter != null) {
            List<HomeDiscoverArticleItemBean> datas = listAdapter.getDatas();
            // New recommendations go first and the rows already shown follow them: with 10 rows
            // shown and 5 new, the list becomes 15 rows with the new 5 on top.
            List<HomeDiscoverArticleItemBean> data = new ArrayList<>();
            // The top articles are replaced even when initialArticles is null.
            listAdapter.setArticles(initialArticles);
            if (recommends != null) {
                showNotice(""+ recommends.size() + "");
                data.addAll(recommends);
            } else {
                // A null result means nothing new; this finishLoading override also shows the
                // no-new-articles notice.
                finishLoading();
            }
            if (datas != null && datas.size() > 0) {
                data.addAll(datas);
            }
            listAdapter.setData(data);
            listAdapter.notifyDataSetChanged();
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannersAndTopics(RecommendHeaderData recommendHeaderData) {
        List<NewBannerBean> banners = new ArrayList<>();
        // Only the first banner is kept, so three banners yield a one-item list; with no banners
        // the adapter keeps its earlier ones.
        if (recommendHeaderData.banners != null && recommendHeaderData.banners.size() > 0) {
            banners.add(recommendHeaderData.banners.get(0));
            ((DiscoverRecommendActivityAdapter) listAdapter).setBanners(banners);
        }

        // A null topics list keeps the earlier topics, while an empty list replaces them and hides
        // the topic block.
        if (recommendHeaderData.topics != null) {
            ((DiscoverRecommendActivityAdapter) listAdapter).setTopics(recommendHeaderData.topics);
        }
        listAdapter.notifyDataSetChanged();
        DiscoverRecommendActivityAdapter adapter = (DiscoverRecommendActivityAdapter) listAdapter;
        // The status view is hidden as soon as any articles, banners or topics exist.
        if (adapter.hasArticles() || adapter.hasBanners() || adapter.hasTopics()) {
            statusView.hide();
        }
    }

    @Override
    public void appendArticles(List<HomeDiscoverArticleItemBean> articles) {
        addArticles(articles);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    protected HomeRecommendView createPresenter() {
        return new HomeRecommendPresenter(this);
    }

    @Override
    public void onEvent(NamedValueHolder event) {
        // Following an author records an extra statistic before the normal event handling runs.
        if ("discover_on_follow_author".equals(event.getKey())) {
            StatEvent.getInstance().setSource(1).track("");
        }
        super.onEvent(event);
    }

    @Override
    protected DiscoverBaseArticleListAdapter createAdapter() {
        return new DiscoverRecommendActivityAdapter(getActivity());
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        ((HomeDiscoverRecommendListAdapter) listAdapter).setOnArticleClickListener(new HomeDiscoverRecommendListAdapter.ItemClickListener() {
            @Override
            public void onLastReadClick() {
                // A tap on the last-read marker scrolls back to the top; the refresh-layout call
                // is posted to that view's queue, so it runs after this click handler returns.
                StatAgent2.onEvent(getContext(), "Discovery_RecommendedList_clickLoading");
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.getmSmartRefreshLayout().i();
                    }
                });
            }
        });
    }

    @Override
    public void onNoData() {
        DiscoverRecommendActivityAdapter adapter = (DiscoverRecommendActivityAdapter) listAdapter;
        // The empty view appears only when articles, banners and topics are all absent, so a
        // header alone keeps the page from looking empty.
        if (!adapter.hasArticles() && !adapter.hasBanners() && !adapter.hasTopics()) {
            statusView.showEmptyView(R.mipmap.discover_ic_empty_recommend, "目前还没有相关推荐");
        }
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        showNotice("暂无新推荐文章！");
    }

    @Override
    protected void loadData() {
        // Articles and header data are requested through two separate presenter calls; with no
        // presenter, nothing is loaded.
        if (presenter != null) {
            presenter.loadInitial(examId);
            presenter.loadBanners(examId);
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            presenter.loadMore(examId);
        }
    }

    @Override
    protected void refreshData() {
        if (presenter != null) {
            // A refresh reloads the header data as well as the articles.
            presenter.refresh(examId);
            presenter.loadBanners(examId);
        }
    }

    @Override
    public void onArticleClick(ArticleInfo article) {
        FragmentActivity activity = getActivity();
        // The stat source is recorded on the hosting activity before the base class handles the
        // click; other activity types skip this step.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setBelongSeat(getStatSourceName());
        }
        super.onArticleClick(article);
    }

    @Override
    public void refresh() {
        // Jumps to the top without animation before calling into the refresh layout, unlike the
        // last-read tap, which scrolls smoothly.
        recyclerView.scrollToPosition(0);
        refreshLayout.getmSmartRefreshLayout().i();
    }
}
