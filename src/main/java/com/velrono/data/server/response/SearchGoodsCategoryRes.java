/*
 * Search reply that pairs a list of second-level categories with a list of goods groups inside one
 * Data object.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import java.io.Serializable;
import java.util.List;

public class SearchGoodsCategoryRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public List<DataBean.CategoryBean> categoryList;
        public List<GoodsGroupListBean> goodsGroupList;
    }

    /**
     * Serves only as the enclosing type for CategoryBean, which carries a second category's name
     * as a string and its id as an int.
     */
    public static class DataBean implements Serializable {
        public static class CategoryBean implements Serializable {
            public String second_category_name;
            public int second_category;
        }
    }
}
