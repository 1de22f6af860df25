/*
 * Looks up a category by id through the shared DAO provider and returns its name, or an empty
 * string when no category matches.
 */
package com.zaltenex.newclass.mall.goodsdetail.category;

import com.velrono.data.server.entity.Category;
import com.zaltenex.newclass.storage.DaoProvider;

public class CategoryNameHelper {

    public static String getCategoryName(int id) {
        Category category = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(id);
        if (category != null) {
            return category.name;
        }
        return "";
    }
}
