/*
 * Wraps one HBMiniProSign in data; getData may be null before its sign string can be read.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.order.entity.HBMiniProSign;

public class HBMiniProSignRes extends BaseRes {
    private HBMiniProSign data;

    public HBMiniProSign getData() {
        return data;
    }
}
