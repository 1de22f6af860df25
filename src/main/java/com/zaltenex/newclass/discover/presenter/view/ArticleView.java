/*
 * Callbacks for an article feed: the refresh indicator, replacing or appending articles (appending
 * also says whether no more remain), an empty state and errors.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.base.DiscoverBaseView;

import java.util.List;

public interface ArticleView extends DiscoverBaseView {
    void setRefreshing(boolean refresh);
    void showArticles(List<HomeDiscoverArticleItemBean> articleList);
    void appendArticles(List<HomeDiscoverArticleItemBean> articleList, boolean noMore);
    void showEmpty();
    void onError(Throwable throwable);
}
