/*
 * Read-only record of one goods: its type, id, name, second category id, order id and buy type, an
 * end time and a day count.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class OutDayGoods implements Serializable {
    private int goodsType;
    private int goodsId;
    private String goodsName;
    private int secondCategoryId;
    /**
     * endTime and lastExpireDay are stored separately; neither is computed from the other here, so
     * both come exactly as delivered and may not agree.
     */
    private long endTime;
    private long orderId;
    private int buyType;
    private int lastExpireDay;

    public int getGoodsType() {
        return goodsType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getLastExpireDay() {
        return lastExpireDay;
    }
}
