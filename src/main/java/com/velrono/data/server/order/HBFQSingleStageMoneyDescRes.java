/*
 * Holds one HBFQPayUnitInfo as data plus a payType string; unlike data, payType has a setter, so
 * callers can tag the reply after it arrives.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.order.entity.HBFQPayUnitInfo;

public class HBFQSingleStageMoneyDescRes extends BaseRes {
    private HBFQPayUnitInfo data;

    public HBFQPayUnitInfo getData() {
        return data;
    }
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
