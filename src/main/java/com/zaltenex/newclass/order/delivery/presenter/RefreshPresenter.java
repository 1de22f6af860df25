/*
 * Confirms an order's delivery address on the server from an IO thread and reports on the main
 * thread to the attached view: onDeliveryConfirmed on success, otherwise onLoadFailed. The
 * request's subscription joins the presenter's composite subscription.
 */
package com.zaltenex.newclass.order.delivery.presenter;

import com.lorlanex.android.order.data.OrderApi;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefreshPresenter<V extends RefreshContract.View> extends BasePresenter<V>
        implements RefreshContract.Presenter<V> {
    private final OrderApi orderApi;

    public RefreshPresenter(OrderApi orderApi) {
        this.orderApi = orderApi;
    }

    @Override
    public void submitAddress(String address, String addressDetail, long mainOrderId, String mobile,
                              String name, long orderId) {
        // The account token is read when submitAddress is called, not when the request runs.
        getCompositeSubscription().add(orderApi.confirmDeliveryAddress(ServiceLocator.getAccountService().getToken(),
                        address, addressDetail, mainOrderId, mobile, name, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // An answer arriving after the presenter stopped being active is dropped
                    // without touching the view.
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful()) {
                        getMvpView().onDeliveryConfirmed();
                    } else {
                        // A response that isn't successful reaches the same failure callback as a
                        // thrown error, carrying the server's message.
                        getMvpView().onLoadFailed(new ApiException(res.getMessage()));
                    }
                }, throwable -> {
                    if (isActive()) {
                        getMvpView().onLoadFailed(throwable);
                    }
                }));
    }
}
