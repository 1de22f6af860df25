package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;

public class HBFQSingleStageMoneyDescRes extends BaseRes {
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
