/*
 * Holds a section title string for a title row; smallText defaults to false, which
 * TypeNameViewHolder draws at 18 in bold, while true gives 15 with normal weight.
 */
package com.zaltenex.newclass.studycenter.goods.model;

import com.zaltenex.newclass.discover.model.BaseModel;
import com.zaltenex.newclass.studycenter.goods.layout.GoodsCardTypeResolver;
import com.lorlanex.android.platform.model.ListItem;

public class TypeNameItem extends BaseModel<String> implements ListItem {

    /**
     * 判断小标题字体大小字体
     */
    private boolean smallText;

    public TypeNameItem(String model) {
        super(model);
    }

    @Override
    public int type() {
        return GoodsCardTypeResolver.getInstance().resolveLayout(this);
    }

    public boolean isSmallText() {
        return smallText;
    }

    public void setSmallText(boolean smallText) {
        this.smallText = smallText;
    }
}
