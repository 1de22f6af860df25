/*
 * Holds a page of gift coupons for display: the coupon list, a hint text and a flag for whether
 * more coupons exist. Fields start as null or false and change only through the setters.
 */
package com.lorlanex.android.examchannel.mall;

import com.velrono.data.server.newgift.response.GiftCouponRes;

import java.util.List;

public class GiftCouponList {

    private String hint;

    /**
     * Starts false; callers that show a "more" entry rely on it being set explicitly.
     */
    private boolean hasMore;

    private List<GiftCouponRes.DataBean> coupons;

    public GiftCouponList() {

    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<GiftCouponRes.DataBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<GiftCouponRes.DataBean> coupons) {
        this.coupons = coupons;
    }
}
