/*
 * Header-row model holding an id, a title and the group's items. `type()` returns 1, which the
 * adapter, layout manager and decoration each check as the header view type. Equality depends only
 * on the id.
 */
package com.zaltenex.newclass.studycenter.filterview;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.model.ListItem;

import java.util.List;

public class FilterGroup implements ListItem {
    /**
     * Ids 1, 2 and 3 are the ones FilterDataFactory assigns, and `GROUP_TYPE_ALT` is another name
     * for the first.
     */
    public static final int GROUP_TYPE_FIRST = 1;// group-type;1:考试,2:课程类型,3:课程状态
    public static final int GROUP_TYPE_SECOND = 2;
    public static final int GROUP_TYPE_THIRD = 3;
    public static final int GROUP_TYPE_ALT = GROUP_TYPE_FIRST;

    private int groupId;
    private List<FilterItem> items;
    private String title;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Groups with equal ids are equal whatever their titles or items; objects of any other
        // type fall back to identity.
        if (obj instanceof FilterGroup) {
            return ((FilterGroup) obj).getId() == getId();
        }
        return super.equals(obj);
    }

    public int getId() {
        return groupId;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.groupId = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    @Override
    public int type() {
        return 1;
    }
}
