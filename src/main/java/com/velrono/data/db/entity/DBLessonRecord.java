/*
 * Holds one row of lesson-related values as plain mutable fields, which its Javadoc ties to table
 * DBLESSON_RECORD. Each getter and setter only reads or assigns its field, with no validation, so
 * any range or consistency rule is left to callers. As a Serializable class with no transient
 * fields, every field takes part in Java serialization.
 */
package com.velrono.data.db.entity;

/**
 * Table DBLESSON_RECORD; DAO: DBLessonRecordDao.
 */
public class DBLessonRecord implements java.io.Serializable {
    /**
     * The only boxed number field, so it can be null, for example on a newly built object whose
     * key has not been assigned yet; every other number field defaults to 0.
     */
    private Long id;
    /**
     * A long, unlike most fields here, which are int.
     */
    private long watchTime;
    private int hqLessonId;
    private int lessonId;
    private int watchType;
    /**
     * A long, like watchTime, so values beyond int range fit.
     */
    private long position;
    private int courseScheduleId;
    private int stageGroupId;
    private int stageId;
    private int goodsId;
    private String lessonName;
    private int resourceVideoId;
    private int hqProductId;
    private int secondCategoryId;
    private String categoryName;
    private String secondCategoryName;
    /**
     * Held as a String, unlike secondCategoryId, which is an int; callers comparing the two must
     * convert one of them.
     */
    private String categoryId;
    private int lessonType;
    private String teacherName;
    /**
     * The int field called length; setLength stores any value unchecked, including negative ones.
     */
    private int length;
    /**
     * A long, while every other id-like field except id is an int.
     */
    private long userId;

    /**
     * Can return null, unlike every other numeric getter in this class.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public int getHqLessonId() {
        return hqLessonId;
    }

    public void setHqLessonId(int hqLessonId) {
        this.hqLessonId = hqLessonId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getCourseScheduleId() {
        return courseScheduleId;
    }

    public void setCourseScheduleId(int courseScheduleId) {
        this.courseScheduleId = courseScheduleId;
    }

    public int getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getResourceVideoId() {
        return resourceVideoId;
    }

    public void setResourceVideoId(int resourceVideoId) {
        this.resourceVideoId = resourceVideoId;
    }

    public int getHqProductId() {
        return hqProductId;
    }

    public void setHqProductId(int hqProductId) {
        this.hqProductId = hqProductId;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Stores the value unchecked; 0 is also what a new object holds before this is called.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
