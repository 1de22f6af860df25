package com.zaltenex.newclass.utils;

import com.velrono.data.server.entity.Category;
import com.zaltenex.newclass.storage.DaoProvider;

/**
 * Category names from the categories stored on this device.
 */
public class CategoryUtils {

    /**
     * The stored category's alias; null when the category is not stored.
     */
    public static String getCategoryAlias(int categoryId) {
        Category category = DaoProvider.getInstance().getQaCategoryDao().findById(categoryId);
        return category != null ? category.alias : null;
    }

    /**
     * Null when the category is not stored.
     */
    public static String getCategoryName(int categoryId) {
        return DaoProvider.getInstance().getQaCategoryDao().getCategoryName(categoryId);
    }
}
