package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CheckPayRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class CheckPayBean implements Serializable {
        private String payMethod;

        public String getPayMethod() {
            return payMethod;
        }
    }

    public static class Data implements Serializable {
        private int state;

        public int getState() {
            return state;
        }

        public boolean checkPaySuccess() {
            return false;
        }
    }
}
