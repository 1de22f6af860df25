package com.zaltenex.newclass.utils;

import com.zaltenex.newclass.storage.DaoProvider;

/**
 * Category names from the categories stored on this device.
 */
public class CategoryUtils {

    /**
     * Null when the category is not stored.
     */
    public static String getCategoryName(int categoryId) {
        return DaoProvider.getInstance().getQaCategoryDao().getCategoryName(categoryId);
    }
}
