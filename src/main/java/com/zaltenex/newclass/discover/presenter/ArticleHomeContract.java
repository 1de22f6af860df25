package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.presenter.view.NoDataView;

import java.util.List;

/**
 * An article feed loaded first, refreshed and paged, each by source, a now flag and a numeric
 * argument.
 */
public interface ArticleHomeContract extends DiscoverEventPresenter {
    void refreshArticles(String source, boolean now, long n);
    void loadArticles(String source, boolean now, long n);
    void loadMoreArticles(String source, boolean now, long n);


    /**
     * Each load has its own list and error callback, and both carry the refresh flag through to
     * the view.
     */
    interface ArticleHomeView extends NoDataView {
        void showInitialList(boolean refresh, List<HomeDiscoverArticleItemBean> entity);
        void showInitialLoadError(boolean refresh, Throwable error);
        void showRefreshedList(boolean refresh,List<HomeDiscoverArticleItemBean> entity);
        void showRefreshError(boolean refresh, Throwable error);
        void showMoreList(boolean refresh, List<HomeDiscoverArticleItemBean> entity);
        void showLoadMoreError(boolean refresh, Throwable error);
        void onNoMoreArticles(boolean firstPage);
    }
}
