/*
 * Holds one DBQUESTION_RECORD row as a serializable bean, and the DAO copies its fields to and
 * from the table columns one for one. Apart from the boxed id and the recordJson string, every
 * field is a primitive. A new object therefore holds zero in each of them, and zero is what gets
 * stored for any field that was never set.
 */
package com.velrono.data.db.entity;

/**
 * Table DBQUESTION_RECORD; DAO: DBQuestionRecordDao.
 */
public class DBQuestionRecord implements java.io.Serializable {
    /**
     * Null until the record is inserted; the DAO then sets it to the row id SQLite assigned.
     */
    private Long id;
    private int paperId;
    private int source;
    private long userId;
    /**
     * The only nullable value besides id; null is stored as SQL NULL and read back as null.
     */
    private String recordJson;
    private int lastPosition;
    private int usetime;
    private int safeLastPosition;
    private int courseId;
    private int lessonId;
    private int practiceTime;
    private int doMode;
    /**
     * A long, unlike the int practiceTime, so it can hold values beyond int range.
     */
    private long safePracticeTime;
    private int safeLessonId;
    private int taskId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public int getSafeLastPosition() {
        return safeLastPosition;
    }

    public void setSafeLastPosition(int safeLastPosition) {
        this.safeLastPosition = safeLastPosition;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(int practiceTime) {
        this.practiceTime = practiceTime;
    }

    public int getDoMode() {
        return doMode;
    }

    /**
     * Returns the doMode field unchanged, exactly as getDoMode does. No separate field backs it,
     * so setDoMode sets both results.
     */
    public int getSafeDoMode() {
        return doMode;
    }

    public void setDoMode(int doMode) {
        this.doMode = doMode;
    }

    public long getSafePracticeTime() {
        return safePracticeTime;
    }

    public void setSafePracticeTime(long safePracticeTime) {
        this.safePracticeTime = safePracticeTime;
    }

    public int getSafeLessonId() {
        return safeLessonId;
    }

    public void setSafeLessonId(int safeLessonId) {
        this.safeLessonId = safeLessonId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
