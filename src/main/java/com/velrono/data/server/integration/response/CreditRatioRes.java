/*
 * An answer carrying one ratio as a double, kept private in Data and read through getRatio.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CreditRatioRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        private double ratio;

        public double getRatio() {
            return ratio;
        }
    }
}
