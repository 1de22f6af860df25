/*
 * Holds one account's balance, earned total and frozen part as floats, keyed by accountType. The
 * string getters pass each amount through MoneyUtil.formatMoney for display. The setters store
 * values unchecked.
 */
package com.lorlanex.android.distribution.data.bean;

import com.lorlanex.android.platform.utils.MoneyUtil;

/**
 * 余额信息 of one account type: balance, total amount earned and the frozen part, in yuan.
 */
public class DistributionAccountInfoBean {
    private String accountType;
    private float balance;
    private float amount;
    private float frozen;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getFrozen() {
        return frozen;
    }

    public void setFrozen(float frozen) {
        this.frozen = frozen;
    }

    /**
     * Formatting happens on each call from the current float, so a later setBalance shows in the
     * next call.
     */
    public String getBalanceString() {
        return MoneyUtil.formatMoney(balance);
    }

    public String getAmountString() {
        return MoneyUtil.formatMoney(amount);
    }

    public String getFrozenString() {
        return MoneyUtil.formatMoney(frozen);
    }
}
