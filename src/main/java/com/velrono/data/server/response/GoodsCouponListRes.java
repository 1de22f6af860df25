package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class GoodsCouponListRes extends BaseRes {
    private CouponListData data;

    public CouponListData getData() {
        return data;
    }

    public static class CouponListData implements Serializable {
        private List<String> availableCouponList;
        private List<String> unavailableCouponList;

        public List<String> getAvailableCouponList() {
            return availableCouponList;
        }

        public List<String> getUnavailableCouponList() {
            return unavailableCouponList;
        }
    }
}
