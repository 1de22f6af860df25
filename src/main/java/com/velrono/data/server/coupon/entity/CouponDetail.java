/*
 * Holds one coupon's times, ids, codes, texts and amounts as private fields with getters only.
 * With no setters and no constructor arguments, the values can only be filled in by
 * deserialization or reflection, as when CouponDetailRes or CouponListRes carries them.
 */
package com.velrono.data.server.coupon.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding or removing
 * a field or method changes it, and instances serialized before the change can then no longer be
 * read.
 */
public class CouponDetail implements Serializable {
    private long beginTime;
    private long endTime;
    private int couponId;
    private String name;
    private int status;
    private int type;
    private String code;
    private String thirdPartyCode;
    private int thirdPartyType;
    private String conditionValue;
    private float value;
    private String backgroundPic;
    private String description;
    private String useRule;
    private int activityStatus;

    public int getActivityStatus() {
        return activityStatus;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getThirdPartyCode() {
        return thirdPartyCode;
    }

    public int getThirdPartyType() {
        return thirdPartyType;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public float getValue() {
        return value;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getDescription() {
        return description;
    }

    public String getUseRule() {
        return useRule;
    }
}
