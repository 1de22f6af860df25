/*
 * Carries the numeric id and string code of a buy order.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class FreeGoodsOrderBean implements Serializable {
    public long buyOrderId;
    public String buyOrderCode;
}
