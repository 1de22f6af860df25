/*
 * List row carrying a comment total, typed as the comment list's count layout for the adapter.
 */
package com.zaltenex.newclass.discover.model;

import com.zaltenex.newclass.discover.viewtype.CommentViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class CommentCountModel implements ListItem {
    public int commentCount;

    @Override
    public int type() {
        return CommentViewTypes.COUNT_LAYOUT;
    }
}
