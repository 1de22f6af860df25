package com.lorlanex.android.order.data.delivery;

import com.velrono.data.server.entity.BuyOrderDeliveryNo100;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The nodes of a delivery's trace, newest first. */
public class DeliveryTraceRes extends BaseRes {
    public List<BuyOrderDeliveryNo100> data;
}
