/*
 * A service item of goods: its name, its content, and two ids, agreementId as an int and aid as a
 * String.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GoodsServiceInfo implements Serializable {
    private String name;
    private int agreementId;
    private String aid;
    private String content;

    public String getName() {
        return name;
    }

    public int getAgreementId() {
        return agreementId;
    }

    public String getAid() {
        return aid;
    }

    public String getContent() {
        return content;
    }
}
