package com.velrono.data.server.integration.entity;

import com.velrono.data.server.entity.CouponInfo;
import java.io.Serializable;

public class IntegrationGoods implements Serializable {
    public int type;
    public CouponInfo coupon;
    public String name;
    public String credit;
    public int exchangeCount;
    public String limit;
    public long couponId;
    public long id;
    public String secondCategory;
    private String totalExchange;
    private int total;

    public String getTotalExchange() {
        return totalExchange;
    }

    public int getTotal() {
        return total;
    }
}
