/*
 * Data-free list row marking the end of the comment list, typed as its no-more layout.
 */
package com.zaltenex.newclass.discover.model;

import com.zaltenex.newclass.discover.viewtype.CommentViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class CommentNoMoreModel implements ListItem {
    @Override
    public int type() {
        return CommentViewTypes.NO_MORE_LAYOUT;
    }
}
