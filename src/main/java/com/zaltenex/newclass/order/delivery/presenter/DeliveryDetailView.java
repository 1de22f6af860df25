package com.zaltenex.newclass.order.delivery.presenter;

import com.velrono.data.server.entity.BuyOrderDeliveryNo100;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

/** The trace of one delivery: its nodes, newest first. */
public interface DeliveryDetailView extends BaseView {
    void onLogisticsLoaded(List<BuyOrderDeliveryNo100> data);

    void onLogisticsEmpty();

    void onError(Throwable error);
}
