package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCourseSchedule implements Serializable {
    private int scheduleId;
    private String scheduleName;
    private String alias;
    private int displayState;
    private int categoryId;
    private String categoryName;
    private int sortNum;

    public int getScheduleId() {
        return scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getAlias() {
        return alias;
    }

    public int getDisplayState() {
        return displayState;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getSortNum() {
        return sortNum;
    }
}
