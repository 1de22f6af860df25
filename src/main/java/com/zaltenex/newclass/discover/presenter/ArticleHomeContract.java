package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.presenter.view.NoDataView;

import java.util.List;

/**
 * Three feeds share one presenter: recommend, attention and latest, each loaded by source, a now
 * flag and a numeric argument.
 */
public interface ArticleHomeContract extends DiscoverEventPresenter {
    void loadRecommendList(String source, boolean now, long n);
    void loadAttentionList(String source, boolean now, long n);
    void loadLatestList(String source, boolean now, long n);


    /**
     * Each feed has its own list and error callback, and both carry the refresh flag through to
     * the view.
     */
    interface ArticleHomeView extends NoDataView {
        void showRecommendList(boolean refresh, List<HomeDiscoverArticleItemBean> entity);
        void showRecommendError(boolean refresh, Throwable error);
        void showAttentionList(boolean refresh,List<HomeDiscoverArticleItemBean> entity);
        void showAttentionError(boolean refresh, Throwable error);
        void showLatestList(boolean refresh, List<HomeDiscoverArticleItemBean> entity);
        void showLatestError(boolean refresh, Throwable error);
    }
}
