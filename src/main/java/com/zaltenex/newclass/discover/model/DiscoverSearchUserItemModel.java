/*
 * Search-result row bundling one user bean with the click listener for its row; its view type
 * comes from the SearchViewTypes singleton's user lookup.
 */
package com.zaltenex.newclass.discover.model;

import android.view.View;

import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.zaltenex.newclass.discover.viewtype.SearchViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverSearchUserItemModel implements ListItem {
    public DiscoverAttentionUserBean userInfo;
    public View.OnClickListener itemClickListener;

    @Override
    public int type() {
        return SearchViewTypes.getInstance().getUserViewType(this);
    }
}
