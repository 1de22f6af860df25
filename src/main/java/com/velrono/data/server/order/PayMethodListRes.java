/*
 * Holds the PayMethodInfo list in data, read through getData, which may be null.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;
import com.velrono.data.server.order.entity.PayMethodInfo;

public class PayMethodListRes extends BaseRes {
    private List<PayMethodInfo> data;

    public List<PayMethodInfo> getData() {
        return data;
    }
}
