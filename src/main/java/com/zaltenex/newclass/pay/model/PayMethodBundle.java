package com.zaltenex.newclass.pay.model;

import com.velrono.data.server.order.HBFQMoneyDescRes;
import com.velrono.data.server.order.HBFQSingleStageMoneyDescRes;
import com.velrono.data.server.order.JdIOURes;
import com.velrono.data.server.order.entity.PayFreeInterestInfo;
import com.velrono.data.server.order.entity.PayMethodInfo;

import java.util.List;

/**
 * What the pay screen needs to list the pay methods of one amount, gathered from several requests:
 * the server's method list, the Huabei instalment plans (all stages, month pay and pay-later), the
 * JD IOU offer and the free-interest activities.
 */
public class PayMethodBundle {
    private List<PayMethodInfo> payMethods;
    private HBFQMoneyDescRes hbfqRes;
    private HBFQSingleStageMoneyDescRes hbyyfRes;
    private HBFQSingleStageMoneyDescRes hbxxRes;
    private JdIOURes jdIouRes;
    private List<PayFreeInterestInfo> freeInterestInfos;

    public List<PayMethodInfo> getPayMethods() {
        return payMethods;
    }

    public void setPayMethodList(List<PayMethodInfo> payMethods) {
        this.payMethods = payMethods;
    }

    public HBFQMoneyDescRes getHbfqRes() {
        return hbfqRes;
    }

    public void setHbfqMoneyDescRes(HBFQMoneyDescRes hbfqRes) {
        this.hbfqRes = hbfqRes;
    }

    public HBFQSingleStageMoneyDescRes getHbyyfRes() {
        return hbyyfRes;
    }

    public void setHbfqMonthRes(HBFQSingleStageMoneyDescRes hbyyfRes) {
        this.hbyyfRes = hbyyfRes;
    }

    public HBFQSingleStageMoneyDescRes getHbxxRes() {
        return hbxxRes;
    }

    public void setHuabeiXianxiangRes(HBFQSingleStageMoneyDescRes hbxxRes) {
        this.hbxxRes = hbxxRes;
    }

    public JdIOURes getJdIouRes() {
        return jdIouRes;
    }

    public void setJdIouRes(JdIOURes jdIouRes) {
        this.jdIouRes = jdIouRes;
    }

    public List<PayFreeInterestInfo> getFreeInterestInfos() {
        return freeInterestInfos;
    }

    public void setPayDiscountActivity(List<PayFreeInterestInfo> freeInterestInfos) {
        this.freeInterestInfos = freeInterestInfos;
    }
}
