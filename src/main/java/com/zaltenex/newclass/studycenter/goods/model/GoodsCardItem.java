/*
 * Wraps a GoodsGroupListBean as a list item shown with the course card layout, because this is
 * typed as GoodsCardItem when it reaches the resolver's overload.
 */
package com.zaltenex.newclass.studycenter.goods.model;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.zaltenex.newclass.studycenter.goods.layout.GoodsCardTypeResolver;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsCardItem extends BaseModel<GoodsGroupListBean> implements ListItem {

    public GoodsCardItem(GoodsGroupListBean courseList) {
        super(courseList);
    }

    @Override
    public int type() {
        return GoodsCardTypeResolver.getInstance().resolveLayout(this);
    }
}
