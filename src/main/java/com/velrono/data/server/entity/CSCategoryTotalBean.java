package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class CSCategoryTotalBean implements Serializable {
    public String classes;
    public int secondCategory;
    public List<CSCategoryBean> category_list;
    public long taskEndTime;

    public static class CSCategoryBean implements Serializable {
        public String name;
        public int categoryId;
    }
}
