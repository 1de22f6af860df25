/*
 * Holds one stored schedule row: its key id, the schedule id, name and alias, a display state, the
 * category's id and name, and a sort number. The int fields are primitives, so they default to 0
 * and go to NOT NULL columns. The three String fields may be null and are then stored as NULL.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCOURSE_SCHEDULE; DAO: DBCourseScheduleDao.
 */
public class DBCourseSchedule implements java.io.Serializable {
    /**
     * Null until set, or until the DAO writes back the rowid after an insert.
     */
    private Long id;
    private int scheduleId;
    private String scheduleName;
    private String alias;
    private int displayState;
    private int categoryId;
    private String categoryName;
    private int sortNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getDisplayState() {
        return displayState;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
