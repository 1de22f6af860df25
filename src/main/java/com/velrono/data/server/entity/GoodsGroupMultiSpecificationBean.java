package com.velrono.data.server.entity;

import java.io.Serializable;

public class GoodsGroupMultiSpecificationBean implements Serializable {
    public Integer id;
    public String name;
    public String alias;
    public float price;
    private float salePrice;
    private float promoteSalePrice;
    public int boughtStatus;

    public float getSalePrice() {
        return salePrice;
    }

    public float getPromoteSalePrice() {
        return promoteSalePrice;
    }
}
