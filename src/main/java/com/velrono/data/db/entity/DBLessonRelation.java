/*
 * Holds one row of the DBLESSON_RELATION table as plain fields with getters and setters, and is
 * Serializable so it can be passed around whole. Two getters do not just return their field:
 * getSafeLessonDownloadId and getSafeLesson_id prefer lessonDownloadId and lessonId when those are
 * set. The DAO binds these getters, so the safe columns of a saved row hold the preferred value,
 * not the raw field.
 */
package com.velrono.data.db.entity;

/**
 * Table DBLESSON_RELATION; DAO: DBLessonRelationDao.
 */
public class DBLessonRelation implements java.io.Serializable {
    /**
     * Null until the row is inserted and the DAO writes back SQLite's row id.
     */
    private Long id;
    private long lessonDownloadId;
    private int safeLessonCanDownload;
    private int safeLessonDownloadId;
    private String lessonTitle;
    private int safeLesson_id;
    private int lessonLearnState;
    /**
     * Boxed so that null can be told apart from 0; lessonId, courseId and goodsId map to nullable
     * columns.
     */
    private Integer lessonId;
    private String lessonCanDownload;
    private int lessonWatchStatus;
    private Integer courseId;
    private Integer goodsId;
    private long categoryId;
    private long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLessonDownloadId() {
        return lessonDownloadId;
    }

    public void setLessonDownloadId(long lessonDownloadId) {
        this.lessonDownloadId = lessonDownloadId;
    }

    public int getSafeLessonCanDownload() {
        return safeLessonCanDownload;
    }

    public void setSafeLessonCanDownload(int safeLessonCanDownload) {
        this.safeLessonCanDownload = safeLessonCanDownload;
    }

    /**
     * Worked example: lessonDownloadId 42 returns 42 whatever safeLessonDownloadId holds;
     * lessonDownloadId 0 returns the stored safeLessonDownloadId, say 7. The long is cast to int
     * before it is returned.
     */
    public int getSafeLessonDownloadId() {
        // the download id the relation was made with (its callers set only lessonDownloadId), else its own column
        return lessonDownloadId > 0 ? (int) lessonDownloadId : safeLessonDownloadId;
    }

    public void setSafeLessonDownloadId(int safeLessonDownloadId) {
        this.safeLessonDownloadId = safeLessonDownloadId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    /**
     * Worked example: lessonId 15 returns 15 even when safeLesson_id is 3, and a null lessonId
     * returns 3; lessonId is unboxed only on the non-null branch.
     */
    public int getSafeLesson_id() {
        // the lesson id the relation was made with (VideoDownloadPresenter sets only lessonId), else its own column
        return lessonId != null ? lessonId : safeLesson_id;
    }

    /**
     * While lessonId is non-null, the value set here has no effect on getSafeLesson_id.
     */
    public void setSafeLesson_id(int safeLesson_id) {
        this.safeLesson_id = safeLesson_id;
    }

    public int getLessonLearnState() {
        return lessonLearnState;
    }

    public void setLessonLearnState(int lessonLearnState) {
        this.lessonLearnState = lessonLearnState;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonCanDownload() {
        return lessonCanDownload;
    }

    public void setLessonCanDownload(String lessonCanDownload) {
        this.lessonCanDownload = lessonCanDownload;
    }

    public int getLessonWatchStatus() {
        return lessonWatchStatus;
    }

    public void setLessonWatchStatus(int lessonWatchStatus) {
        this.lessonWatchStatus = lessonWatchStatus;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
