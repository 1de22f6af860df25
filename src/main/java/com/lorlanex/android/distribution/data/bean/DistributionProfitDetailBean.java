/*
 * Holds one order-level earnings record as a list row, covering order identity, amounts, the
 * buying user and an entry state code. The state code is mapped to a label and to predicates for
 * refunded and failed entries. Every row reports view type 0.
 */
package com.lorlanex.android.distribution.data.bean;

import com.lorlanex.android.platform.model.ListItem;

public class DistributionProfitDetailBean implements ListItem {
    private long orderId;//订单id
    private String orderCode;//订单编号
    private String orderName;//订单名称
    private int discMoney;//优惠金额
    private float money;//实付金额
    private float payed;//已支付
    private float oriMoney;//订单原价
    private float logAmount;//收益金额
    private String orderType;//订单类型
    private long createDate;//入账时间
    private long orderCreateDate;//订单时间
    private int logId;//入账ID编号
    private int state;//状态(0：已入账，2：待入账，3：入账失败，4：已退款)
    private DistributionBuyUserBean buyUser;//购买用户

    public DistributionBuyUserBean getBuyUser() {
        return buyUser;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getDiscMoney() {
        return discMoney;
    }

    public float getLogAmount() {
        return logAmount;
    }

    public int getLogId() {
        return logId;
    }

    public float getMoney() {
        return money;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getOrderCreateDate() {
        return orderCreateDate;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public float getOriMoney() {
        return oriMoney;
    }

    public float getPayed() {
        return payed;
    }

    public int getState() {
        return state;
    }

    /**
     * Code 1 and any unlisted code give "", so only the four documented codes produce text.
     */
    public String getStateString() {
        if (state == 0) {
            return "已入账";
        } else if (state == 2){
            return "待入账";
        } else if (isStateRuzhangFailed()) {
            return "入账失败";
        } else if (isStateTuiKuan()) {
            return "已退款";
        } else {
            return "";
        }
    }

    public boolean isStateFailed() {
        // Treats both a refund (4) and a failed entry (3) as failed. For example, state 4 returns
        // true here even though its label is "已退款".
        return isStateTuiKuan() || isStateRuzhangFailed();
    }

    public boolean isStateRuzhangFailed() {
        return state == 3;
    }

    public boolean isStateTuiKuan() {
        return state == 4;
    }

    public void setBuyUser(DistributionBuyUserBean buyUserBean) {
        this.buyUser = buyUserBean;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDiscMoney(int discMoney) {
        this.discMoney = discMoney;
    }

    public void setLogAmount(float logAmount) {
        this.logAmount = logAmount;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderCreateDate(long orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOriMoney(float oriMoney) {
        this.oriMoney = oriMoney;
    }

    public void setPayed(float payed) {
        this.payed = payed;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int type() {
        // All earnings rows share view type 0.
        return 0;
    }
}
