/*
 * Pairs a view and a presenter for confirming one order's delivery address. The presenter takes
 * the address, the contact and the two order ids, and answers through the view's success or
 * failure callback.
 */
package com.zaltenex.newclass.order.delivery.address;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Confirms the delivery address of one order.
 */
public interface DeliveryAddressContract {
    interface DeliveryAddressView extends BaseView {
        void onConfirmAddressSuccess();

        /**
         * In DeliveryAddressPresenterImpl this receives either the transport error or an
         * ApiException that carries the server's message.
         */
        void onConfirmAddressFailed(@NonNull Throwable throwable);
    }

    interface DeliveryAddressPresenter<V extends DeliveryAddressView> extends PresenterLifecycle<V> {
        void confirmDeliveryAddress(String address, String addressDetail, long mainOrderId, String mobile,
                                    String name, long orderId);
    }
}
