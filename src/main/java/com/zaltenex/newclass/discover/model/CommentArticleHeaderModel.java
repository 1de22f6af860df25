/*
 * List row holding an article's id and name, reported to the adapter as the comment list's
 * article-header view type.
 */
package com.zaltenex.newclass.discover.model;

import com.zaltenex.newclass.discover.viewtype.CommentViewTypes;
import com.lorlanex.android.platform.model.ListItem;

public class CommentArticleHeaderModel implements ListItem {

    public long articleId;

    public String articleName;

    @Override
    public int type() {
        return CommentViewTypes.ARTICLE_HEADER_LAYOUT;
    }
}
