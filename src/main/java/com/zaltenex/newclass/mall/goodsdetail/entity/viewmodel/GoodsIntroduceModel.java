/*
 * Holds the goods detail HTML together with a loaded flag that starts false; both fields are
 * private and change only through their setters.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsIntroduceModel implements ListItem {
    private boolean isLoad = false;
    private String detailHtmlData;

    public String getDetailHtmlData() {
        return detailHtmlData;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setDetailHtmlData(String detailHtmlData) {
        this.detailHtmlData = detailHtmlData;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    /**
     * The view type is looked up by passing this item to the main goods detail type registry.
     */
    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}
