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

    public String getTime(long arg0) {
        return null;
    }
}
