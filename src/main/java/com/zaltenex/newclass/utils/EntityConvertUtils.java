package com.zaltenex.newclass.utils;

import android.text.TextUtils;

/**
 * Names of exam categories for the tabs that show them, from the categories stored on this device.
 */
public class EntityConvertUtils {

    /** The category's alias, else its name; "" when the category is not stored. */
    public static String getCategoryAliasName(int categoryId) {
        String alias = CategoryUtils.getCategoryAlias(categoryId);
        return !TextUtils.isEmpty(alias) ? alias : getCategoryName(categoryId);
    }

    /** The category's name; "" when the category is not stored. */
    public static String getCategoryName(int categoryId) {
        String name = CategoryUtils.getCategoryName(categoryId);
        return name != null ? name : "";
    }
}
