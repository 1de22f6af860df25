/*
 * Search-result row bundling one topic with the click listener for its row; its view type comes
 * from the SearchViewTypes singleton's topic lookup.
 */
package com.zaltenex.newclass.discover.model;

import android.view.View;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.viewtype.SearchViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverSearchTopicItemModel implements ListItem {
    public DiscoverTopic topicInfo;
    public View.OnClickListener itemClickListener;

    @Override
    public int type() {
        return SearchViewTypes.getInstance().getTopicViewType(this);
    }
}
