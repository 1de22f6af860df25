/*
 * One invited friend: display name, avatar, amount bought, a status text and two times in
 * milliseconds, with getTime formatting either time as a day.
 */
package com.velrono.data.server.invite.entity;

import java.io.Serializable;

public class InvitedBean implements Serializable {
    private String showName;
    private String headImg;
    private double boughtAmount;
    private String statusDescription;
    private long boughtTime;
    private long createDate;

    public String getShowName() {
        return showName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public double getBoughtAmount() {
        return boughtAmount;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public long getBoughtTime() {
        return boughtTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    /** The day of a time in milliseconds, such as 2026-12-16; none for no time. */
    public String getTime(long time) {
        // Builds a new SimpleDateFormat on each call, which avoids sharing that non-thread-safe
        // class; the day follows the device's default time zone, and zero or negative times give
        // null.
        return time <= 0 ? null : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
    }
}
