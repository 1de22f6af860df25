/*
 * Serializable coupon instance: ids, state, type, code, begin and end times, remark and flags,
 * plus a CouponRuleCondition, a name and a background picture. Most fields are private with
 * accessors; the third-party code and type have setters only. transform turns a server list that
 * may be null into a new ArrayList the caller may change freely.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.coupon.entity.CouponRuleCondition;
import java.io.Serializable;
import java.util.List;

public class UserCouponBean implements Serializable {
    public int couponId;
    public int state;
    private String couponConditionTips;
    private boolean eventCoupon;
    private boolean take;
    private boolean thirdCoupon;
    public long beginTime;
    public long endTime;
    public int couponType;
    public String code;
    private CouponRuleCondition couponRuleCondition;
    public String useRemark;
    public long id;
    private String couponName;
    private String thirdPartyCode;
    private int thirdPartyType;
    private String backgroundPic;

    public String getCouponConditionTips() {
        return couponConditionTips;
    }

    public boolean isEventCoupon() {
        return eventCoupon;
    }

    public boolean isTake() {
        return take;
    }

    public boolean isThirdCoupon() {
        return thirdCoupon;
    }

    public CouponRuleCondition getCouponRuleCondition() {
        return couponRuleCondition;
    }

    public void setCouponRuleCondition(CouponRuleCondition couponRuleCondition) {
        this.couponRuleCondition = couponRuleCondition;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setThirdPartyCode(String thirdPartyCode) {
        this.thirdPartyCode = thirdPartyCode;
    }

    public void setThirdPartyType(int thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    /** The coupons of a server list, never null: an absent list gives an empty one. */
    public static List<UserCouponBean> transform(List<UserCouponBean> coupons) {
        // A shallow copy: the list is new but holds the same UserCouponBean objects, so a change
        // to one coupon shows through both lists. For example, null gives an empty list, and a
        // list of 3 gives a new list of the same 3.
        return coupons == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(coupons);
    }
}
