/*
 * Sends an order's delivery address confirmation to OrderApi with the signed-in account's token.
 * The request runs on the IO scheduler and its answer is handled on the main thread. An accepted
 * response calls onConfirmAddressSuccess, while a rejected one or a thrown error calls
 * onConfirmAddressFailed. The subscription is added to the presenter's composite subscription.
 */
package com.zaltenex.newclass.order.delivery.address;

import com.lorlanex.android.order.data.OrderApi;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeliveryAddressPresenterImpl<V extends DeliveryAddressContract.DeliveryAddressView> extends BasePresenter<V>
        implements DeliveryAddressContract.DeliveryAddressPresenter<V> {
    /**
     * Supplied by the constructor rather than fetched from OrderRepository, so callers choose
     * which API instance serves the request.
     */
    private final OrderApi orderApi;

    public DeliveryAddressPresenterImpl(OrderApi orderApi) {
        this.orderApi = orderApi;
    }

    @Override
    public void confirmDeliveryAddress(String address, String addressDetail, long mainOrderId, String mobile,
                                       String name, long orderId) {
        getCompositeSubscription().add(orderApi.confirmDeliveryAddress(ServiceLocator.getAccountService().getToken(),
                        address, addressDetail, mainOrderId, mobile, name, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The view may detach while the request runs, so isActive is checked before
                    // any getMvpView call.
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful()) {
                        getMvpView().onConfirmAddressSuccess();
                    } else {
                        // A response that arrived but reports failure becomes an ApiException
                        // holding the server's message, so the view handles both kinds of failure
                        // through one callback.
                        getMvpView().onConfirmAddressFailed(new ApiException(res.getMessage()));
                    }
                }, throwable -> {
                    if (isActive()) {
                        getMvpView().onConfirmAddressFailed(throwable);
                    }
                }));
    }
}
