/*
 * Dialog button listener that, when clicked, has the list activity's refresh presenter submit the
 * address of the delivery record captured at construction; the dialog and the button index are
 * ignored.
 */
package com.zaltenex.newclass.order.delivery;

import androidx.annotation.Nullable;

import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.platform.widgets.CommonDialog;

class AddressConfirmListener implements CommonDialog.OnDialogButtonClickListener {
    final DeliveryListActivity activity;
    final UserBuyDeliveryListRes.DataBean bean;

    AddressConfirmListener(DeliveryListActivity activity, UserBuyDeliveryListRes.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(@Nullable CommonDialog dialog, int which) {
        // The record's fields are passed in the order address, detail, mOrderId, mobile, name,
        // orderId.
        activity.refreshPresenter.submitAddress(
                bean.getAddress(), bean.getAddressDetail(),
                bean.getMOrderId(), bean.getMobile(), bean.getName(), bean.getOrderId());
    }
}
