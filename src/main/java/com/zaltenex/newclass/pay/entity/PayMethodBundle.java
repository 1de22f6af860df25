package com.zaltenex.newclass.pay.entity;

import com.velrono.data.server.order.HBFQMoneyDescRes;
import com.velrono.data.server.order.entity.PayFreeInterestInfo;

import java.util.List;

/**
 * The Huabei instalment answer for an amount together with the interest-free offers that apply
 * to it.
 */
public class PayMethodBundle {

    private final HBFQMoneyDescRes response;
    private final List<PayFreeInterestInfo> freeInterestInfoList;

    public PayMethodBundle(HBFQMoneyDescRes response, List<PayFreeInterestInfo> freeInterestInfoList) {
        this.response = response;
        this.freeInterestInfoList = freeInterestInfoList;
    }

    public HBFQMoneyDescRes getResponse() {
        return response;
    }

    public List<PayFreeInterestInfo> getFreeInterestInfoList() {
        return freeInterestInfoList;
    }
}
