/*
 * Plain holder for a category group's title, subtitle, icon resource id and text color resource
 * id.
 */
package com.zaltenex.newclass.ui.home.category.model;

public class CategoryGroupLabel {
    public int textColorResId;
    public int iconResId;
    public String title;
    public String subtitle;
}
