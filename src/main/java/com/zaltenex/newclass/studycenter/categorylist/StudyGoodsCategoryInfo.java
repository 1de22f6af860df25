/*
 * Wraps one StudyGoodsCategoryDataBean with an expanded flag, so open or closed state is kept
 * beside the bean rather than in it. expanded starts false and the bean starts null.
 */
package com.zaltenex.newclass.studycenter.categorylist;

import com.velrono.data.server.entity.StudyGoodsCategoryDataBean;

public class StudyGoodsCategoryInfo {
    private StudyGoodsCategoryDataBean categoryData;
    private boolean expanded;

    public StudyGoodsCategoryDataBean getCategoryData() {
        return categoryData;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCategoryData(StudyGoodsCategoryDataBean categoryData) {
        this.categoryData = categoryData;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
