/*
 * Tree node for the exam picker: a row carries a group name, an optional category name and leaf
 * children, while each leaf carries a category id and name; it is Serializable so lists of it can
 * travel in intent extras.
 */
package com.zaltenex.newclass.ui.selectcategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamCategory2 implements Serializable {
    public String groupName;
    public String categoryName;
    public List<ExamCategory2> children = new ArrayList<>();
    public int categoryId;
    public boolean selected;

    public ExamCategory2() {}

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void addChild(ExamCategory2 examCategory2) {
        children.add(examCategory2);
    }

    public ExamCategory2(int categoryId, String name) {
        this.categoryId = categoryId;
        this.categoryName = name;
    }
}
