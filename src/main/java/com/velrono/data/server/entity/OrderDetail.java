/*
 * Describes one order's detail: amounts paid and owed, state flags, invoice, delivery address,
 * gift and bought goods lists, and delivery statuses. Most values sit in public fields; the flags,
 * invoice money, delivery tips and pintuan info are private and read through getters. Nested types
 * carry the address, each bought goods line, delivery entries, gift goods and invoice state.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
    /**
     * money and payed are ints, while studyCardPayed, oriMoney, discMoney and invoiceMoney are
     * doubles, so mixing them in arithmetic widens to double.
     */
    public int money;
    private boolean cancel;
    private boolean unPay;
    public int payed;
    private OrderPintuanInfo orderPintuanInfo;
    public long id;
    public String buyOrderCode;
    public double studyCardPayed;
    private double invoiceMoney;
    public InvoiceInfo invoiceInfo;
    public int state;
    private String deliverTips;
    private boolean needtoDeliver;
    public AddressBean address;
    public String name;
    public List<GiftGoodsInfo> giftDetailList;
    public List<BuyOrderDetailListBean> buyOrderDetailList;
    public long createDate;
    public double oriMoney;
    public double discMoney;
    /**
     * Entries are Delivery, which carries only a status; the fuller DeliveryListBean below is a
     * separate type.
     */
    public List<Delivery> deliveryList;
    private boolean invalidOrEmptyAddress;

    public boolean isCancel() {
        return cancel;
    }

    public boolean isUnPay() {
        return unPay;
    }

    public OrderPintuanInfo getOrderPintuanInfo() {
        return orderPintuanInfo;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getDeliverTips() {
        return deliverTips;
    }

    public boolean isNeedtoDeliver() {
        return needtoDeliver;
    }

    public boolean isInvalidOrEmptyAddress() {
        return invalidOrEmptyAddress;
    }

    public static class AddressBean implements Serializable {
        public String name;
        private String fullAddress;
        public String mobile;
        public String address;
        public String addressDetail;
        public String email;

        public String getFullAddress() {
            return fullAddress;
        }

        /**
         * fullAddress is the one address value with a setter, so it can be replaced after the
         * object is filled.
         */
        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }
    }

    public static class BuyOrderDetailListBean implements Serializable {
        public String alias;
        public int buyType;
        public int source;
        public String goodsName;
        public double price;
        public String discPrice;
        public double oriPrice;
        public int goodsId;
        /**
         * A long parent id beside an int goodsId; secondCategory here is a String.
         */
        public long parentGoodsId;
        public String secondCategory;
    }

    public static class Delivery implements Serializable {
        public int status;
    }

    public static class DeliveryListBean implements Serializable {
        public boolean isGift;
        public String name;
        public int status;
        public String deliveryNo;

        /**
         * Returns the same public status field that callers can also read directly.
         */
        public int getStatus() {
            return status;
        }
    }

    public static class GiftGoodsInfo implements Serializable {
        public String name;
        public int id;
        public int source;
    }

    public static class InvoiceInfo implements Serializable {
        public int invoiceState;
        private String stateMsg;

        public String getStateMsg() {
            return stateMsg;
        }
    }
}
