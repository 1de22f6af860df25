package com.velrono.data.server.entity;

import java.io.Serializable;

/** An invoice request for a paid order: the amount, whom it is made out to and where it is sent. */
public class ReceiptSubmitBean implements Serializable {
    public long orderId;
    public double invoiceMoney;
    public String invoiceContent;
    public String customerName;
    public String customerTax;
    public String customerEmail;
    public int invoiceType;
}
