/*
 * An offer id together with its list of child goods; each child holds its own goods id and price.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsPinTuanInfo implements Serializable {
    private int id;
    private List<GoodsPinTuanChildGoods> goods;

    public int getId() {
        return id;
    }

    public List<GoodsPinTuanChildGoods> getGoods() {
        return goods;
    }
}
