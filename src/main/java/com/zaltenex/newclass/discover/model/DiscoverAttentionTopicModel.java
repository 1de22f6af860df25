/*
 * Wraps one DiscoverTopic as a list row; type() hands this item to the AttentionViewTypes
 * singleton's attention-topic lookup, separate from DiscoverAllTopicModel's.
 */
package com.zaltenex.newclass.discover.model;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.viewtype.AttentionViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverAttentionTopicModel extends BaseModel<DiscoverTopic> implements ListItem {

    public DiscoverAttentionTopicModel(DiscoverTopic data) {
        super(data);
    }

    @Override
    public int type() {
        return AttentionViewTypes.getInstance().getAttentionTopicViewType(this);
    }
}
