/*
 * Pairs a paging order-list loader with the view callbacks it drives: reset and then
 * loadOrders(type, true) fetch the first page, loadNextPage fetches each following page, and every
 * result comes back through OrderListView.
 */
package com.zaltenex.newclass.order.list;

import com.velrono.data.server.entity.UserOrderBean;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 订单列表接口
 */
public interface OrderListPresenter {

    void loadNextPage();

    void setOrderType(int orderType);

    void loadOrders(int orderType, boolean refresh);

    void reset();

    interface OrderListView {

        void appendOrders(List<UserOrderBean> orders);

        void showOrders(List<UserOrderBean> orders);

        void onNoMoreData();

        void showLoading();

        void showError(Throwable t);

        CompositeSubscription getCompositeSubscription();

        void hideLoading();

        void onLoadMoreError();

        void setHasMore(boolean hasMore);

        void showEmpty();
    }
}
