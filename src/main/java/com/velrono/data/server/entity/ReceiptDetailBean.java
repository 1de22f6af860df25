/*
 * Serializable invoice detail: customer contact, tax and bank data, content, a double amount and a
 * creation time. Only unitType is private, and it is read through isUnitType.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class ReceiptDetailBean implements Serializable {
    public String customerEmail;
    public String customerName;
    public String invoiceContent;
    public double invoiceMoney;
    public long createDate;
    private boolean unitType;
    public String customerTax;
    public String customerAddress;
    public String customerTel;
    public String customerBankNumber;

    public boolean isUnitType() {
        return unitType;
    }
}
