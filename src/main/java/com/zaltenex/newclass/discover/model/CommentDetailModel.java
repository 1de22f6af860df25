/*
 * List row wrapping one CommentBean plus a first-comment flag, routed by type() to the comment
 * list's detail layout.
 */
package com.zaltenex.newclass.discover.model;

import com.velrono.data.server.discover.entity.CommentBean;
import com.zaltenex.newclass.discover.viewtype.CommentViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class CommentDetailModel implements ListItem {

    public CommentBean mCommentBean;
    /**
     * Set and read by the code building or binding the list, never by this class itself.
     */
    public boolean mIsFirstComment;

    public CommentBean getCommentBean() {
        return mCommentBean;
    }

    @Override
    public int type() {
        return CommentViewTypes.DETAIL_LAYOUT;
    }
}
