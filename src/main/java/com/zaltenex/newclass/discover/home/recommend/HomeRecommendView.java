/*
 * Pairs the recommend presenter's operations, which HomeRecommendPresenter implements, with the
 * nested HomeRecommendListView callbacks that the list screen implements to receive pinned and
 * recommended articles, appended pages, banner and topic header data, and errors.
 */
package com.zaltenex.newclass.discover.home.recommend;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.presenter.DiscoverEventPresenter;
import com.zaltenex.newclass.discover.presenter.view.NoDataView;

import java.util.List;

/**
 * 首页推荐列表
 */
public interface HomeRecommendView extends DiscoverEventPresenter {

    /**
     * In HomeRecommendPresenter this requests the page after the current one and delivers it
     * through appendArticles.
     */
    void loadMore(String hitKey);

    void loadInitial(String hitKey);

    /**
     * In HomeRecommendPresenter this combines pinned articles with an incremental fetch and
     * delivers them through showArticles.
     */
    void refresh(String hitKey);

    void loadBanners(String hitKey);

    //首页推荐列表
    interface HomeRecommendListView extends NoDataView {
        /**
         * 显示banners和topics
         */
        void showBannersAndTopics(RecommendHeaderData headerData);

        /**
         * 显示拉取文章
         */
        void showArticles(List<HomeDiscoverArticleItemBean> stickArticleList,
                          List<HomeDiscoverArticleItemBean> articleList, boolean isLoadBack);

        /**
         * 加载首页文章
         */
        void showInitialArticles(List<HomeDiscoverArticleItemBean> stickArticleList,
                                 List<HomeDiscoverArticleItemBean> articleList);

        /**
         * 加载更多错误
         */
        void showLoadError(boolean isLoadBack);

        /**
         * 加载文章时发生错误
         */
        void showError(Throwable throwable);

        /**
         * 加载更多
         */
        void appendArticles(List<HomeDiscoverArticleItemBean> data);
    }
}
