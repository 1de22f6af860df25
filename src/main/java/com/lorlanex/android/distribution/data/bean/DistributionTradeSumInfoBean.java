/*
 * Holds a per-account-type summary with a count and a total, exposing the total only as
 * MoneyUtil-formatted text.
 */
package com.lorlanex.android.distribution.data.bean;

import com.lorlanex.android.platform.utils.MoneyUtil;

public class DistributionTradeSumInfoBean {
    private String accountType;
    private int count;
    private float total;

    public String getAccountType() {
        return accountType;
    }

    public int getCount() {
        return count;
    }

    public String getTotalString() {
        // No raw getter exists for total, so callers always receive the formatted string.
        return MoneyUtil.formatMoney(total);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
