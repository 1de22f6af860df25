package com.zaltenex.newclass.discover.home.square;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.presenter.DiscoverEventPresenter;
import com.zaltenex.newclass.discover.presenter.view.NoDataView;

import java.util.List;

/**
 * Presenter half of the square screen; it also inherits the followAuthor/unfollowAuthor pair from
 * DiscoverEventPresenter, so one object handles paging and events.
 */
public interface DiscoverSquareContract extends DiscoverEventPresenter {
    void loadMore();

    void refreshSquare();

    void showLoading();

    void openTopic(String view_id);

    /**
     * View half of the contract: articles arrive three ways (replace, append, show more), and
     * topics come through a separate list.
     */
    interface SquareListView extends NoDataView {
        void appendArticles(List<HomeDiscoverArticleItemBean> articlesBeans);

        void showMoreArticles(List<HomeDiscoverArticleItemBean> articlesBeans);

        void showArticles(List<HomeDiscoverArticleItemBean> articlesBeans);

        void showError(Throwable error);

        void setRefreshing(boolean refreshing);

        void showTopics(List<DiscoverTopic> topics);
    }
}
