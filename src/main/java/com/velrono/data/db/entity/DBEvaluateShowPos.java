/*
 * Serializable holder for one DBEVALUATE_SHOW_POS row, with getters and setters and no logic: a
 * nullable Long key, a closed flag and seven numeric ids. DBEvaluateShowPosDao copies these fields
 * to and from columns in a fixed order, so a new field needs matching changes there.
 */
package com.velrono.data.db.entity;

/**
 * Table DBEVALUATE_SHOW_POS; DAO: DBEvaluateShowPosDao.
 */
public class DBEvaluateShowPos implements java.io.Serializable {
    /**
     * Boxed so it can be null. The DAO then leaves _id unbound on insert and writes the generated
     * row id back here.
     */
    private Long id;
    /**
     * Stored as INTEGER 1 or 0; any nonzero stored value reads back as true.
     */
    private boolean isClosed;
    private long userId;
    private long lessonId;
    private int goodsId;
    private int scheduleId;
    private int stageId;
    private int courseId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
}
