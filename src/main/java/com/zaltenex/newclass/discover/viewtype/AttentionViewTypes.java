/*
 * Maps the discover attention lists' models to view types, using the layout resource id itself as
 * the type so an adapter can inflate directly from it. Each getter ignores its model and returns a
 * constant, one per model class: followed users, followed topics, fans and all topics.
 */
package com.zaltenex.newclass.discover.viewtype;

import com.zaltenex.newclass.discover.model.DiscoverAllTopicModel;
import com.zaltenex.newclass.discover.model.DiscoverAttentionTopicModel;
import com.zaltenex.newclass.discover.model.DiscoverAttentionUserModel;
import com.zaltenex.newclass.discover.model.DiscoverFansModel;
import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;
import com.lorlanex.android.discover.R;

public class AttentionViewTypes extends GoodsDetailItemBase {

    public static final int ATTENTION_USER_LAYOUT = R.layout.discover_item_layout_attention_user;
    public static final int ATTENTION_TOPIC_LAYOUT = R.layout.discover_item_layout_attention_topic;
    public static final int FANS_LAYOUT = R.layout.discover_item_layout_fans;
    public static final int ALL_TOPIC_LAYOUT = R.layout.discover_item_layout_all_topic;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization ensures it is built once even across threads.
     */
    private static class SingletonHolder {
        private static AttentionViewTypes INSTANCE = new AttentionViewTypes();
    }

    public static AttentionViewTypes getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The model is not read; the result depends only on which method is called.
     */
    public int getAttentionTopicViewType(DiscoverAttentionTopicModel model) {
        return ATTENTION_TOPIC_LAYOUT;
    }

    public int getAllTopicViewType(DiscoverAllTopicModel model) {
        return ALL_TOPIC_LAYOUT;
    }

    public int getAttentionUserViewType(DiscoverAttentionUserModel model) {
        return ATTENTION_USER_LAYOUT;
    }

    public int getFansViewType(DiscoverFansModel model) {
        return FANS_LAYOUT;
    }
}
