/*
 * Holds a class name, a category number, a list of named categories with ids, and a task end time;
 * it also implements IJsonable.
 */
package com.velrono.data.server.entity;

import com.lorlanex.android.platform.server.base.IJsonable;

import java.io.Serializable;
import java.util.List;

public class CSCategoryTotalBean implements Serializable, IJsonable {
    public String classes;
    public int secondCategory;
    public List<CSCategoryBean> category_list;
    public long taskEndTime;

    public static class CSCategoryBean implements Serializable {
        public String name;
        public int categoryId;
    }
}
