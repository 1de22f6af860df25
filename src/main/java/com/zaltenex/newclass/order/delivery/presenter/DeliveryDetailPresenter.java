/*
 * Loads the courier trace for one delivery number from the order API with the account token,
 * fetching on the IO scheduler and handling the answer on the main thread. Each response first
 * hides the view's loading state and then calls exactly one of onError, onLogisticsEmpty or
 * onLogisticsLoaded. A thrown error also hides loading and then calls onError.
 */
package com.zaltenex.newclass.order.delivery.presenter;

import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Loads the courier's trace of a delivery by its delivery number. */
public class DeliveryDetailPresenter extends BasePresenter<DeliveryDetailView> {

    public void loadLogistics(String deliveryNo) {
        getCompositeSubscription().add(OrderRepository.getInstance().getOrderApi()
                .getDeliveryTrace(ServiceLocator.getAccountService().getToken(), deliveryNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    // Loading is hidden before the branch, so every kind of response leaves the
                    // indicator off.
                    getMvpView().hideLoading();
                    if (!res.isSuccessful()) {
                        getMvpView().onError(new ApiException(res.getMessage()));
                    } else if (res.data == null || res.data.isEmpty()) {
                        // A successful response with null or empty data is shown as the empty
                        // state rather than as an empty list.
                        getMvpView().onLogisticsEmpty();
                    } else {
                        getMvpView().onLogisticsLoaded(res.data);
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().hideLoading();
                        getMvpView().onError(e);
                    }
                }));
    }
}
