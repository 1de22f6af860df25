/*
 * Holds a JdIOUData with a double discount and a maxPeriod, reached through getData, which may be
 * null.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class JdIOURes extends BaseRes {
    private JdIOUData data;

    public JdIOUData getData() {
        return data;
    }
    public static class JdIOUData implements Serializable {
        private double discount;
        /**
         * Held as a String, unlike the int maxPeriod in PayFreeInterestInfo, so compare or parse
         * it as text.
         */
        private String maxPeriod;

        public double getDiscount() {
            return discount;
        }

        public String getMaxPeriod() {
            return maxPeriod;
        }
    }
}
