/*
 * Loads all delivery notes of one order as a single list. The API answers with groups, and each
 * group's deliveries are flattened in order into one list that goes to BasePagedPresenter's
 * handleCallBackWithDataList. forceLoading and forceReload are not read, so every call sends the
 * same request for the order id given at construction. Failures reach the view's onError with true
 * as the first argument.
 */
package com.zaltenex.newclass.order.delivery.presenter;

import com.velrono.data.server.entity.UserBuyDelivery;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The delivery notes of one order, all its deliveries in one list. */
public class OrderDeliveryPresenter<V extends ListView2<UserBuyDelivery>> extends BasePagedPresenter<UserBuyDelivery, V> {
    /**
     * Fixed for the presenter's life, and each load asks for this order's deliveries.
     */
    private final long orderId;

    public OrderDeliveryPresenter(long orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void notifyListView(boolean forceLoading, boolean forceReload) {
        getCompositeSubscription().add(OrderRepository.getInstance().getOrderApi()
                .getUserBuyDeliveryList(ServiceLocator.getAccountService().getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (!res.isSuccessful()) {
                        // An unsuccessful response is reported here and returns before any list is
                        // built or handed on.
                        getMvpView().onError(true, new Exception("Failed to load delivery list"));
                        return;
                    }
                    List<UserBuyDelivery> deliveries = new ArrayList<>();
                    if (res.isSuccessful() && res.getData() != null) {
                        // Groups whose delivery list is null are skipped. For example, groups
                        // holding 2, null and 1 deliveries give a list of 3 in that order.
                        for (UserBuyDeliveryListRes.DataBean bean : res.getData()) {
                            if (bean.getUserBuyDeliveryList() != null) {
                                deliveries.addAll(bean.getUserBuyDeliveryList());
                            }
                        }
                    }
                    // The list can be empty when data is null or every group is empty, and it is
                    // still handed on, so the base presenter decides how an empty result shows.
                    handleCallBackWithDataList(deliveries, true);
                }, e -> {
                    if (isActive()) {
                        getMvpView().onError(true, e);
                    }
                }));
    }
}
