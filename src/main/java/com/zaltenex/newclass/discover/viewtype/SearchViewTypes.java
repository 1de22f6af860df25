/*
 * Maps search-result models to view types, using the title, user and topic row layout ids as the
 * types. Unlike the other view-type classes, it extends nothing.
 */
package com.zaltenex.newclass.discover.viewtype;

import com.zaltenex.newclass.discover.model.DiscoverSearchTitleItemModel;
import com.zaltenex.newclass.discover.model.DiscoverSearchTopicItemModel;
import com.zaltenex.newclass.discover.model.DiscoverSearchUserItemModel;
import com.lorlanex.android.discover.R;

public class SearchViewTypes {

    public static final int TITLE_LAYOUT = R.layout.discover_serach_title_item;
    public static final int USER_LAYOUT = R.layout.discover_search_user_item;
    public static final int TOPIC_LAYOUT = R.layout.discover_topic_item;


    /**
     * Holder idiom: the instance is created on the first getInstance call.
     */
    private static class SingletonHolder {
        private static SearchViewTypes INSTANCE = new SearchViewTypes();
    }

    public static SearchViewTypes getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The model is not read; each getter returns its fixed layout id.
     */
    public int getTitleViewType(DiscoverSearchTitleItemModel model) {
        return TITLE_LAYOUT;
    }

    public int getUserViewType(DiscoverSearchUserItemModel model) {
        return USER_LAYOUT;
    }

    public int getTopicViewType(DiscoverSearchTopicItemModel model) {
        return TOPIC_LAYOUT;
    }

}
