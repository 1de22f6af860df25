/*
 * Reuses the goods list adapter for an author's goods and adds a showTips flag, set through
 * setShowTips and false by default.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;

import com.zaltenex.newclass.mall.goodslist.GoodsListAdapter;

public class ArticleAuthorGoodsAdapter extends GoodsListAdapter {

    private boolean showTips = false;
    public ArticleAuthorGoodsAdapter(Context context) {
        super(context);
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }
}
