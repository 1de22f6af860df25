/*
 * An item that can be exchanged for points: its type, credit, counts, limit and description, plus
 * a CouponInfo coupon and a couponId.
 */
package com.velrono.data.server.integration.entity;

import com.velrono.data.server.entity.CouponInfo;
import java.io.Serializable;

public class IntegrationGoods implements Serializable {
    public int type;
    public CouponInfo coupon;
    public String name;
    public int credit;
    public int exchangeCount;
    public int limit;
    public long couponId;
    public long id;
    public String secondCategory;
    public int totalExchange;
    public int total;
    public String description;
    /** The exchange rule of a third-party coupon, as HTML. */
    public String exchangeRule;

    /**
     * totalExchange and total are also public fields; these getters return the same values.
     */
    public int getTotalExchange() {
        return totalExchange;
    }

    public int getTotal() {
        return total;
    }
}
