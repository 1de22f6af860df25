/*
 * Holds one DBCOURSE_SCHEDULE_STAGE_GROUP row; its only state is the nullable key the DAO binds
 * and fills.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCOURSE_SCHEDULE_STAGE_GROUP; DAO: DBCourseScheduleStageGroupDao.
 */
public class DBCourseScheduleStageGroup implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
