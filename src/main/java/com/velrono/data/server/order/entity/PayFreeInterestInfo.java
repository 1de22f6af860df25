/*
 * Read-only record of an int type, a list of Period entries, a double discount and an int
 * maxPeriod. Each Period wraps a single nullable Integer.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;
import java.util.List;

public class PayFreeInterestInfo implements Serializable {
    private int type;
    private List<Period> periodList;
    private double discount;
    private int maxPeriod;

    public int getType() {
        return type;
    }

    public List<Period> getPeriodList() {
        return periodList;
    }

    public double getDiscount() {
        return discount;
    }

    public int getMaxPeriod() {
        return maxPeriod;
    }

    public static class Period implements Serializable {
        /**
         * Integer, so a period can be null; unboxing getPeriod() into an int then throws
         * NullPointerException.
         */
        private Integer period;

        public Integer getPeriod() {
            return period;
        }
    }
}
