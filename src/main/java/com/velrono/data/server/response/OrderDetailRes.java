/*
 * Reply holding a single OrderDetail entity in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.OrderDetail;

public class OrderDetailRes extends BaseRes {
    public OrderDetail data;
}
