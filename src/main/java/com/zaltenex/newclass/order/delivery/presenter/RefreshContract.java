package com.zaltenex.newclass.order.delivery.presenter;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/** Confirms the delivery address of an order from the delivery list, which then reloads. */
public interface RefreshContract {

    interface View extends BaseView {
        void onDeliveryConfirmed();

        void onLoadFailed(@NonNull Throwable error);
    }

    interface Presenter<V extends View> extends PresenterLifecycle<V> {
        void submitAddress(String address, String addressDetail, long mainOrderId, String mobile,
                           String name, long orderId);
    }
}
