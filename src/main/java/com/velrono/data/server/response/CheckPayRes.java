/*
 * Response whose data, read by getData, holds an order's pay method string and int pay state.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CheckPayRes extends BaseRes {
    private CheckPayBean data;

    public CheckPayBean getData() {
        return data;
    }

    /** An order's pay state: 0 unpaid, 100 partly paid, 200 paid. */
    public static class CheckPayBean implements Serializable {
        private String payMethod;
        private int state;

        public String getPayMethod() {
            return payMethod;
        }

        public int getState() {
            return state;
        }

        /**
         * True only when state is exactly 200, so 100, 0 or any other value gives false.
         */
        public boolean checkPaySuccess() {
            return state == 200;
        }
    }
}
