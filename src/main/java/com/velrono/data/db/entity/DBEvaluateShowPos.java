package com.velrono.data.db.entity;

/**
 * Table DBEVALUATE_SHOW_POS; DAO: DBEvaluateShowPosDao.
 */
public class DBEvaluateShowPos implements java.io.Serializable {
    private Long id;
    private boolean isClosed;
    private long userId;
    private long lessonId;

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

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
}
