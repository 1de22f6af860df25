/*
 * Holds the PayFreeInterestInfo list in data, read through getData, which may be null.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;
import com.velrono.data.server.order.entity.PayFreeInterestInfo;

public class PayDiscountActivityRes extends BaseRes {
    private List<PayFreeInterestInfo> data;

    public List<PayFreeInterestInfo> getData() {
        return data;
    }
}
