package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class OrderInfoRes extends BaseRes {
    private boolean paySuccessful;
    public Data data;

    public boolean isPaySuccessful() {
        return paySuccessful;
    }

    public static class Data implements Serializable {
        public Data.OrderInfo orderInfo;

        public static class OrderInfo implements Serializable {
            public double payed;
        }
    }
}
