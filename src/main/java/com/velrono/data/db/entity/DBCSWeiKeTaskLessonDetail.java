/*
 * Carries one row of a table whose sole column is a nullable Long primary key.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSWEI_KE_TASK_LESSON_DETAIL; DAO: DBCSWeiKeTaskLessonDetailDao.
 */
public class DBCSWeiKeTaskLessonDetail implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
