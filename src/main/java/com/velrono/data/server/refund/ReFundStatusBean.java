/*
 * Refund status reply with four boolean flags plus a ReFundApplyBean holding the submitted refund
 * form and its check dates and statuses. Every field is public and writable. Money is kept as a
 * String, dates as longs and statuses as ints, and this code fixes no unit or range for any of
 * them.
 */
package com.velrono.data.server.refund;

import java.io.Serializable;

public class ReFundStatusBean implements Serializable {
    public ReFundApplyBean reFundApply;
    public boolean otherGoodsFlag;
    public boolean applyFlag;
    public boolean restudyApplyFlag;
    public boolean scholarshipOneYearFlag;

    public static class ReFundApplyBean implements Serializable {
        public String applyUserName;
        public String phone;
        public String applyRefundMoney;
        public String bankAccount;
        public String bankAccountUser;
        public String bankName;
        public String refundRemark;
        public String bankAreaProvince;
        public String bankAreaCity;
        public String reportCardUrl;
        public String examCardUrl;
        public String idCardUrl;
        public long applyDate;
        public int status;
        public long dataCheckDate;
        public int dataCheckStatus;
        public long payCheckDate;
        public String description;
    }
}
