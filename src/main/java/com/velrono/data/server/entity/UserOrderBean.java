/*
 * Serializable user order: id, name, code, money and payment ints, state, address, invoice state,
 * and a private OrderPintuanInfo read through a getter.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class UserOrderBean implements Serializable {
    public long id;
    public OrderDetail.AddressBean address;
    public String name;
    public OrderInvoiceInfo invoiceInfo;
    public int money;
    public int studyCardPayed;
    public int state;
    private OrderPintuanInfo orderPintuanInfo;
    public String buyOrderCode;
    public int payed;

    public OrderPintuanInfo getOrderPintuanInfo() {
        return orderPintuanInfo;
    }

    public static class OrderInvoiceInfo implements Serializable {
        public int invoiceState;
    }
}
