/*
 * Wraps one DiscoverAttentionUserBean as a list row whose view type comes from passing this item
 * to the AttentionViewTypes singleton's attention-user lookup rather than a constant.
 */
package com.zaltenex.newclass.discover.model;

import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverAttentionUserModel extends BaseModel<DiscoverAttentionUserBean> implements ListItem {

    public DiscoverAttentionUserModel(DiscoverAttentionUserBean data) {
        super(data);
    }

    @Override
    public int type() {
        return AttentionViewTypes.getInstance().getAttentionUserViewType(this);
    }
}
