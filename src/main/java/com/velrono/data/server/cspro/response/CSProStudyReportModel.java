/*
 * Bundles a study report answer, a category answer and a category id in one Serializable holder
 * with plain getters and setters, so they can be passed around together. Nothing links the three
 * values beyond being stored side by side.
 */
package com.velrono.data.server.cspro.response;

import java.io.Serializable;

public class CSProStudyReportModel implements Serializable {
    private CSProStudyReportRes csProStudyReportRes;
    /**
     * Reads 0 until setCategoryId is called.
     */
    private long categoryId;
    private CSProCategoryRes csProCategoryRes;

    public CSProStudyReportRes getCsProStudyReportRes() {
        return csProStudyReportRes;
    }

    public void setCsProStudyReportRes(CSProStudyReportRes csProStudyReportRes) {
        this.csProStudyReportRes = csProStudyReportRes;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public CSProCategoryRes getCsProCategoryRes() {
        return csProCategoryRes;
    }

    public void setCsProCategoryRes(CSProCategoryRes csProCategoryRes) {
        this.csProCategoryRes = csProCategoryRes;
    }
}
