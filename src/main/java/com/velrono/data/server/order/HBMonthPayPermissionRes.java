/*
 * Wraps one HBMonthPayInfo in data; getData may be null before isResult can be read.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.order.entity.HBMonthPayInfo;

public class HBMonthPayPermissionRes extends BaseRes {
    private HBMonthPayInfo data;

    public HBMonthPayInfo getData() {
        return data;
    }
}
