/*
 * Groups one purchase's ExamServiceBean entries with that purchase's name, order id, goods id, buy
 * type, second category id and out-of-date flag. Every field is read-only.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;
import java.util.List;

public class MyExamServiceItemBean implements Serializable {
    /**
     * getServiceList returns this list itself, so any change a caller makes to it is seen by every
     * other holder of this object.
     */
    private List<ExamServiceBean> serviceList;
    private String name;
    private long buyOrderId;
    private int goodsId;
    private int buyType;
    private int secondCategoryId;
    private boolean goodsOutOfDate;

    public List<ExamServiceBean> getServiceList() {
        return serviceList;
    }

    public String getName() {
        return name;
    }

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public boolean isGoodsOutOfDate() {
        return goodsOutOfDate;
    }
}
