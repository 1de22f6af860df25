/*
 * Builds the fixed filter groups shown by the panel. `createDefaultFilterGroups` returns group id
 * 2 with five items and group id 3 with three items. `createCategoryFilterGroups` puts group id 1
 * first, built from the given categories, and then adds new copies of those defaults. In each
 * group the first item starts selected, which matches what `resetSelection` restores and what
 * `getSelectedGroups` falls back to. Every item is given its owning group, which the adapter's
 * click handling needs for `getGroup()`.
 */
package com.zaltenex.newclass.studycenter.filterview;

import com.velrono.data.server.sc.entity.UserBuyGoodsSecondCategory;

import java.util.ArrayList;
import java.util.List;

public class FilterDataFactory {
    public static final int MODE_SINGLE = 1;
    public static final int ID_ALL = 0;
    public static final int STATUS_ALL = 0;

    public static List<FilterGroup> createDefaultFilterGroups() {
        // Sized for the two groups added below.
        List<FilterGroup> filterGroups = new ArrayList<>(2);
        {
            //  课程类型
            FilterGroup filterGroup = new FilterGroup();
            // Id 2 matches FilterGroup.GROUP_TYPE_SECOND; `syncSelection` matches groups by this
            // id.
            filterGroup.setId(2);
            filterGroup.setTitle("课程类型");
            List<FilterItem> items = new ArrayList<>();
            FilterItem item = new FilterItem();
            item.setTitle("全部");
            item.setValue(ID_ALL);
            item.setGroup(filterGroup);
            item.setSelected(true);
            items.add(item);

            item = new FilterItem();
            item.setTitle("正式课");
            // Values do not follow display order (1, 3, 2, 4). `syncSelection` matches by value,
            // but the grid column comes from list position.
            item.setValue(1);
            item.setGroup(filterGroup);
            items.add(item);

            item = new FilterItem();
            item.setTitle("体验课");
            item.setValue(3);
            item.setGroup(filterGroup);
            items.add(item);

            item = new FilterItem();
            item.setTitle("公开课");
            item.setValue(2);
            item.setGroup(filterGroup);
            items.add(item);

            item = new FilterItem();
            item.setTitle("图书课");
            item.setValue(4);
            item.setGroup(filterGroup);
            items.add(item);


            filterGroup.setItems(items);
            filterGroups.add(filterGroup);
        }
        {
            // 课程状态
            FilterGroup filterGroup = new FilterGroup();
            filterGroup.setId(3);
            filterGroup.setTitle("课程状态");
            List<FilterItem> items = new ArrayList<>();
            // This group has no `ID_ALL` entry, so its default is the first status, with value 1.
            FilterItem item = new FilterItem();
            item.setTitle("正在学");
            item.setValue(1);
            item.setGroup(filterGroup);
            item.setSelected(true);
            items.add(item);

            item = new FilterItem();
            item.setTitle("已隐藏");
            item.setValue(3);
            item.setGroup(filterGroup);
            items.add(item);

            item = new FilterItem();
            item.setTitle("已过期");
            item.setValue(2);
            item.setGroup(filterGroup);
            items.add(item);
            filterGroup.setItems(items);
            filterGroups.add(filterGroup);
        }
        return filterGroups;
    }

    public static List<FilterGroup> createCategoryFilterGroups(List<UserBuyGoodsSecondCategory> categories) {
        // 考试分类
        List<FilterGroup> filterGroups = new ArrayList<>(3);
        FilterGroup filterGroup = new FilterGroup();

        List<FilterItem> items = new ArrayList<>();
        FilterItem item = new FilterItem();

        // Id 1 matches FilterGroup.GROUP_TYPE_FIRST.
        filterGroup.setId(1);
        filterGroup.setTitle("考试");

        item.setTitle("全部");
        item.setValue(ID_ALL);
        item.setGroup(filterGroup);
        item.setSelected(true);
        items.add(item);
        // An empty category list leaves this group with only the leading `ID_ALL` item.
        for (int i = 0; i < categories.size(); i++) {
            UserBuyGoodsSecondCategory category = categories.get(i);
            item = new FilterItem();
            item.setTitle(category.getSecondCategoryName());
            item.setValue(category.getSecondCategoryId());
            item.setGroup(filterGroup);
            items.add(item);
        }
        filterGroup.setItems(items);
        filterGroups.add(filterGroup);
        // The result order is group 1, then groups 2 and 3, as new instances on each call.
        filterGroups.addAll(createDefaultFilterGroups());
        return filterGroups;
    }
}
