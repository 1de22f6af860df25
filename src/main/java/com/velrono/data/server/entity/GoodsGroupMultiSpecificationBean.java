/*
 * Describes one specification of a goods group: id, name, alias, prices, bought status and
 * schedule type.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class GoodsGroupMultiSpecificationBean implements Serializable {
    /**
     * Boxed, so it may be null; unboxing a null id throws NullPointerException.
     */
    public Integer id;
    public String name;
    public String alias;
    public float price;
    private float salePrice;
    private float promoteSalePrice;
    public int boughtStatus;

    public float getSalePrice() {
        return salePrice;
    }

    /** How the goods' schedule is given: 1 a product schedule, 2 a course schedule. */
    private int scheduleType;

    public int getScheduleType() {
        return scheduleType;
    }

    public float getPromoteSalePrice() {
        return promoteSalePrice;
    }
}
