/*
 * Response whose data, read by getData, splits coupons into two lists of UserCouponBean, available
 * and unavailable, each read through its own getter. Either list is null when nothing fills it, so
 * check it before iterating.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserCouponBean;

import java.io.Serializable;
import java.util.List;

public class GoodsCouponListRes extends BaseRes {
    private CouponListData data;

    public CouponListData getData() {
        return data;
    }

    public static class CouponListData implements Serializable {
        private List<UserCouponBean> availableCouponList;
        private List<UserCouponBean> unavailableCouponList;

        public List<UserCouponBean> getAvailableCouponList() {
            return availableCouponList;
        }

        public List<UserCouponBean> getUnavailableCouponList() {
            return unavailableCouponList;
        }
    }
}
