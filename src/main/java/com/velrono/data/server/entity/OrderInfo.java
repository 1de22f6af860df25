/*
 * Describes an order for payment: paid and unpaid amounts, a leftBalPayed amount, state, category
 * ids, bought goods lines, group and pintuan data and a consult teacher.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    /**
     * Typed as this same class, so one instance can hold another order info nested inside it.
     */
    public com.velrono.data.server.entity.OrderInfo orderInfo;
    public int leftBalPayed;
    private boolean manyPay;
    private WechatSaleBean consultTeacher;
    public int state;
    public double money;
    public String name;
    public double noPayed;
    public double payed;
    public List<Integer> catgIdList;
    /**
     * Reuses the bought goods line type from OrderDetail.
     */
    private List<OrderDetail.BuyOrderDetailListBean> buyOrderDetailList;

    private CartGroupInfo.GroupInfoBean groupInfo;
    private long pintuanId;

    public CartGroupInfo.GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public long getPintuanId() {
        return pintuanId;
    }

    public boolean isManyPay() {
        return manyPay;
    }

    public WechatSaleBean getConsultTeacher() {
        return consultTeacher;
    }

    public void setConsultTeacher(WechatSaleBean consultTeacher) {
        this.consultTeacher = consultTeacher;
    }

    public List<OrderDetail.BuyOrderDetailListBean> getBuyOrderDetailList() {
        return buyOrderDetailList;
    }

    /**
     * Returns a constant false, so every caller finds study card pay not allowed.
     */
    public boolean canUseStudyCardPay() {
        return false;
    }
}
