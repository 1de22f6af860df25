/*
 * Mutable holder for a goods list plus expanded and loaded flags; both flags start false and the
 * list is null until setGoods is called. setGoods stores the given reference, so later changes by
 * the caller show through getGoods.
 */
package com.zaltenex.newclass.studycenter.home.sale;

import com.velrono.data.db.entity.DBUserGoods;

import java.util.List;

public class GoodsState {

    private boolean expanded = false;

    private boolean loaded = false;

    private List<DBUserGoods> goods;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<DBUserGoods> getGoods() {
        return goods;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setGoods(List<DBUserGoods> goods) {
        this.goods = goods;
    }
}
