/*
 * Defines the paged live list contract: loadList fetches a category page as a refresh or an
 * append, loadPage advances, and reset rewinds paging for the view to show or append.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface LiveListPresenter {

    interface LiveListView {
        void setHasMore(boolean hasMore);

        void showList(List<GoodsLiveDetailBean> goodsLiveDetailBeen);

        void appendList(List<GoodsLiveDetailBean> goodsLiveDetailBeen);

        void hideLoading();

        void onNoData();

        void showLoading();

        void showLoadMoreError(boolean isRefresh);

        CompositeSubscription getCompositeSubscription();
    }

    void loadList(boolean showLoading, boolean isRefresh, int categoryId);

    void loadPage(int categoryId);

    void reset();
}
