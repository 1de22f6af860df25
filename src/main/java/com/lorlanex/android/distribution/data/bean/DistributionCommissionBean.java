/*
 * Holds one commission or withdrawal record as a list row, with raw numeric amounts alongside
 * MoneyUtil-formatted strings. The withdrawal state code drives three predicates, and the label
 * text and failure-tip flag are both derived from those predicates. All rows report list view type
 * 0.
 */
package com.lorlanex.android.distribution.data.bean;

import android.text.TextUtils;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.MoneyUtil;

public class DistributionCommissionBean implements ListItem {
    private long uid;
    private String orderNo;
    private String businessNo;
    private int platformType;
    private float amount;
    private float realAmount;
    private float taxAmount;
    private float taxRate;
    private int state;
    private String stateMsg;
    private int cashState; //提现状态（1:待入账 2:已入账 3、13:入账失败）
    private String cashStateMsg;
    /**
     * Exposed as getCreateTime/setCreateTime despite the field name.
     */
    private long createDate;
    private long updateTime;
    private int schId;
    private String termVersion;
    private String cardId;
    private String requestId;

    public float getAmount() {
        return amount;
    }

    /**
     * Formats the raw float through MoneyUtil.formatAmount; the real amount below uses
     * formatRealAmount instead.
     */
    public String getAmountString() {
        return MoneyUtil.formatAmount(amount);
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getCardId() {
        return cardId;
    }

    public int getCashState() {
        return cashState;
    }

    public String getCashStateMsg() {
        return cashStateMsg;
    }

    public long getCreateTime() {
        return createDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPlatformType() {
        return platformType;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public String getRealAmountString() {
        return MoneyUtil.formatRealAmount(realAmount);
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSchId() {
        return schId;
    }

    public int getState() {
        return state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    /**
     * Checks run pending, then credited, then failed. Any other code, such as 0 or 4, maps to the
     * empty string, so a caller can hide the label on that value.
     */
    public String getStateString() {
        if (isCashing()) {
            return "待入账";
        } else if (isCashSuccessful()) {
            return "已入账";
        } else if (isCashFailed()) {
            return "失败";
        } else {
            return "";
        }
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public String getTaxAmountString() {
        return MoneyUtil.formatAmount(taxAmount);
    }

    public float getTaxRate() {
        return taxRate;
    }

    public String getTermVersion() {
        return termVersion;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCashFailed() {
        // Two distinct codes count as failure. For example, cashState 13 yields true and the label
        // "失败".
        return cashState == 3 || cashState == 13;
    }

    public boolean isCashSuccessful() {
        return cashState == 2;
    }

    public boolean isCashing() {
        return cashState == 1;
    }

    public boolean isShowCashFailedTips() {
        // Needs both a failed state and a non-empty requestId. For example, cashState 3 with
        // requestId null or "" gives false.
        return isCashFailed() && !TextUtils.isEmpty(requestId);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCashState(int cashState) {
        this.cashState = cashState;
    }

    public void setCashStateMsg(String cashStateMsg) {
        this.cashStateMsg = cashStateMsg;
    }

    public void setCreateTime(long createTime) {
        this.createDate = createTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSchId(int schId) {
        this.schId = schId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxRate(float taxRate) {
        this.taxRate = taxRate;
    }

    public void setTermVersion(String termVersion) {
        this.termVersion = termVersion;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int type() {
        // Every commission row uses view type 0.
        return 0;
    }
}
