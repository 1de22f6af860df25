/*
 * End-of-list marker that inherits NoMoreDataItem and reports only the item_cspro_no_more layout
 * id as its type.
 */
package com.zaltenex.newclass.cspro.model;

import com.lorlanex.android.platform.expand.item.NoMoreDataItem;
import com.lorlanex.android.studycenter.R;

public class NoMoreItem extends NoMoreDataItem {

    public static final int LAYOUT_ID = R.layout.item_cspro_no_more;

    @Override
    public int type() {
        return LAYOUT_ID;
    }
}
