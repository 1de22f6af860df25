/*
 * Search-result row holding a title string, whose view type comes from the SearchViewTypes
 * singleton's title lookup.
 */
package com.zaltenex.newclass.discover.model;

import com.zaltenex.newclass.discover.viewtype.SearchViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class DiscoverSearchTitleItemModel implements ListItem {
    public String titleString;

    @Override
    public int type() {
        return SearchViewTypes.getInstance().getTitleViewType(this);
    }
}
