/*
 * Pairs a category id with a daily study length. The length can be changed later; the category can
 * only be set through the two-argument constructor.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class DailyStudySettingUploadBean implements Serializable {
    private int categoryId;
    /**
     * It is a float, so fractional lengths such as 1.5 are kept.
     */
    private float dailyStudyLength;

    public DailyStudySettingUploadBean(int categoryId, float dailyStudyLength) {
        this.categoryId = categoryId;
        this.dailyStudyLength = dailyStudyLength;
    }

    public DailyStudySettingUploadBean() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public float getDailyStudyLength() {
        return dailyStudyLength;
    }

    public void setDailyStudyLength(float dailyStudyLength) {
        this.dailyStudyLength = dailyStudyLength;
    }
}
