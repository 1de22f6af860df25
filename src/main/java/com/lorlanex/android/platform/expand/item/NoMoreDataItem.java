package com.lorlanex.android.platform.expand.item;

import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widget.R;

/**
 * Marks the end of a list; its view type is the layout resource it is shown with.
 */
public class NoMoreDataItem implements ListItem {
    public static final int VIEW_TYPE_NO_MORE = R.layout.platform_item_no_more;

    @Override
    public int type() {
        return VIEW_TYPE_NO_MORE;
    }
}
