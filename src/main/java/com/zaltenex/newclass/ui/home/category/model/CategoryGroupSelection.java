/*
 * Records which group category is picked, by its group position, its child position within that
 * group and its category id.
 */
package com.zaltenex.newclass.ui.home.category.model;

import com.velrono.data.server.response.CategoryGroupRes;

public class CategoryGroupSelection {

    public CategoryGroupRes.CategoryGroupDataBean.GroupCategoryBean groupCategory;

    public int groupIndex;

    public int childIndex;

    public int categoryId;
}
