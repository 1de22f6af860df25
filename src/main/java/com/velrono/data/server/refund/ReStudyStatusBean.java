/*
 * Restudy status with three boolean flags and a restudy apply holding a description, create and
 * update dates as longs, and an int status.
 */
package com.velrono.data.server.refund;

import java.io.Serializable;

public class ReStudyStatusBean implements Serializable {
    public ReStudyApplyBean restudyApply;
    public boolean applyFlag;
    public boolean limitedFlag;
    public boolean refundApplyFlag;

    public static class ReStudyApplyBean implements Serializable {
        public String description;
        public long createDate;
        public int status;
        public long updateDate;
    }
}
