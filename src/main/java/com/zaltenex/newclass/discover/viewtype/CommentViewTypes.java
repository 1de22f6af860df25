/*
 * Maps the comment screen's models to view types, using each layout resource id as the type. Each
 * getter ignores its model and returns a fixed layout: comment detail, comment count, article
 * header, or the no-more-comments footer.
 */
package com.zaltenex.newclass.discover.viewtype;

import com.zaltenex.newclass.discover.model.CommentArticleHeaderModel;
import com.zaltenex.newclass.discover.model.CommentCountModel;
import com.zaltenex.newclass.discover.model.CommentDetailModel;
import com.zaltenex.newclass.discover.model.CommentNoMoreModel;
import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;
import com.lorlanex.android.discover.R;

public class CommentViewTypes extends GoodsDetailItemBase {

    public static final int DETAIL_LAYOUT = R.layout.discover_item_layout_comment_detail;
    public static final int COUNT_LAYOUT = R.layout.discover_item_layout_comment_count;
    public static final int ARTICLE_HEADER_LAYOUT = R.layout.discover_item_layout_comment_article_header;
    public static final int NO_MORE_LAYOUT = R.layout.discover_item_no_more_comment;

    /**
     * Holder idiom: the instance is created lazily on the first getInstance call, once per class
     * load.
     */
    private static class SingletonHolder {
        private static CommentViewTypes INSTANCE = new CommentViewTypes();
    }

    public static CommentViewTypes getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The model is not read; every call returns the detail layout id.
     */
    public int getDetailViewType(CommentDetailModel model) {
        return DETAIL_LAYOUT;
    }

    public int getCountViewType(CommentCountModel model) {
        return COUNT_LAYOUT;
    }

    public int getArticleHeaderViewType(CommentArticleHeaderModel model) {
        return ARTICLE_HEADER_LAYOUT;
    }

    public int getNoMoreViewType(CommentNoMoreModel model) {
        return NO_MORE_LAYOUT;
    }
}
