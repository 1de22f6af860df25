/*
 * Wraps one DiscoverFansBean as a list row whose view type comes from passing this item to the
 * AttentionViewTypes singleton's fans lookup, not a constant.
 */
package com.zaltenex.newclass.discover.model;

import com.velrono.data.server.discover.entity.DiscoverFansBean;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverFansModel extends BaseModel<DiscoverFansBean> implements ListItem {

    public DiscoverFansModel(DiscoverFansBean data) {
        super(data);
    }

    @Override
    public int type() {
        return AttentionViewTypes.getInstance().getFansViewType(this);
    }
}
