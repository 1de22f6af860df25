/*
 * Holds the nine refund form strings, named like the matching fields of submitRefundApply and
 * ReFundApplyBean; every field is public and writable.
 */
package com.velrono.data.server.refund;

import java.io.Serializable;

public class RefundFillInfoBean implements Serializable {
    public String applyUserName;
    public String phone;
    public String bankAccount;
    public String bankAccountUser;
    public String bankName;
    public String refundRemark;
    public String applyRefundMoney;
    public String bankAreaProvince;
    public String bankAreaCity;
}
