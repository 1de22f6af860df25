/*
 * Wraps one DiscoverTopic as a list row whose view type is not a fixed constant: type() hands this
 * item to the AttentionViewTypes singleton's all-topic lookup.
 */
package com.zaltenex.newclass.discover.model;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverAllTopicModel extends BaseModel<DiscoverTopic> implements ListItem {

    public DiscoverAllTopicModel(DiscoverTopic data) {
        super(data);
    }

    @Override
    public int type() {
        return AttentionViewTypes.getInstance().getAllTopicViewType(this);
    }
}
