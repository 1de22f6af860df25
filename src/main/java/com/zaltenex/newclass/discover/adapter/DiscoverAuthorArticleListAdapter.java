/*
 * Article list variant whose holders, when built, hide forward info and show the comment entry.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;

public class DiscoverAuthorArticleListAdapter
        extends DiscoverBaseArticleListAdapter {

    public DiscoverAuthorArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isShowForwardInfo() {
        return false;
    }

    @Override
    public boolean isShowCommentEntry() {
        return true;
    }
}
