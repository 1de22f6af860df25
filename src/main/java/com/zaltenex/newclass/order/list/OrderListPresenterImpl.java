/*
 * Loads the user's orders page by page from the server API with RxJava and reports each outcome to
 * an OrderListView. A refresh load leads to showOrders, showEmpty or showError, while a load-more
 * leads to appendOrders, onNoMoreData or onLoadMoreError. offset and pageNo are the only paging
 * state: reset sets both to zero, loadNextPage moves them forward, and a failed load-more moves
 * pageNo back. Each request's subscription is added to the view's CompositeSubscription.
 */
package com.zaltenex.newclass.order.list;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.response.UserOrderBeanListRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 订单列表接口实现
 */
public class OrderListPresenterImpl implements OrderListPresenter {

    private OrderListView view;

    /**
     * Set by setOrderType and read only by loadNextPage; refresh loads take the type as a
     * parameter.
     */
    private int orderType;

    /**
     * The index of the first order to request. It is 0 after reset and PAGE_SIZE times pageNo
     * after loadNextPage.
     */
    private int offset = 0;

    private static final int PAGE_SIZE = 20;

    private int pageNo = 0;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        offset = 0;
        pageNo = 0;
    }

    @Override
    public void loadOrders(final int orderType, final boolean refresh) {
        IServerApi _api = DataApiFactory.getInstance().getServerApi();
        view.getCompositeSubscription().add(_api.getUserOrders(orderType, offset, PAGE_SIZE, ServiceLocator
                        .getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (refresh) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserOrderBeanListRes>() {
                    @Override
                    public void onCompleted() {
                        if (refresh) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        if (refresh) {
                            view.hideLoading();
                            view.showError(e);
                        } else {
                            // Undoes loadNextPage's increment. For example, pageNo 1 at offset 20
                            // fails, pageNo goes back to 0, and the next loadNextPage works out
                            // offset 20 again.
                            pageNo--;
                            view.onLoadMoreError();
                        }
                    }

                    @Override
                    public void onNext(UserOrderBeanListRes userOrderBeanListRes) {
                        if (userOrderBeanListRes.isSuccessful()) {
                            if (userOrderBeanListRes.data != null) {
                                if (refresh) {
                                    view.showOrders(userOrderBeanListRes.data);
                                    // A page shorter than PAGE_SIZE, such as 12 of 20, is treated
                                    // as the last one.
                                    if (userOrderBeanListRes.data.size() < PAGE_SIZE) {
                                        view.setHasMore(true);
                                    }
                                } else {
                                    view.appendOrders(userOrderBeanListRes.data);
                                    if (userOrderBeanListRes.data.size() < PAGE_SIZE) {
                                        view.setHasMore(false);
                                    }
                                }
                            } else {
                                if (refresh) {
                                    view.showEmpty();
                                } else {
                                    view.onNoMoreData();
                                }
                            }

                        } else {
                            if (refresh) {
                                // A non-successful response is wrapped in ApiException so that
                                // the view's toast shows the server's message.
                                view.showError(new ApiException(userOrderBeanListRes.getStatusCode(),
                                        userOrderBeanListRes.getMessage()));
                            } else {
                                pageNo--;
                                view.onLoadMoreError();
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadNextPage() {
        // Increments before use: from pageNo 0 this sets pageNo to 1 and offset to 20, and the
        // next call sets 2 and 40.
        offset = PAGE_SIZE * (++pageNo);
        loadOrders(orderType, false);
    }

    @Override
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
