/*
 * List row of type TYPE_COURSE wrapping a DBUserGoods, a GoodsActionListener and an int position.
 * It is the base of UserGoodsClickItem and UserGoodsSubItem, and each of them overrides type().
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.velrono.data.db.entity.DBUserGoods;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.zaltenex.newclass.studycenter.home.holder.GoodsHolder.GoodsActionListener;
import com.lorlanex.android.platform.model.ListItem;

public class UserGoodsItem implements ListItem {

    private DBUserGoods goods;
    /**
     * Public, so it can be read or written directly as well as through getExtra and setExtra.
     */
    public GoodsActionListener extra;
    /**
     * Defaults to 0; setPosition stores any int without a bounds check.
     */
    private int position = 0;

    public void setGoods(DBUserGoods goods) {
        this.goods = goods;
    }

    public DBUserGoods getGoods() {
        return goods;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_COURSE;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public GoodsActionListener getExtra() {
        return extra;
    }

    public void setExtra(GoodsActionListener extra) {
        this.extra = extra;
    }
}
