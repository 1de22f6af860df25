/*
 * Holds one DBTEACHER_MESSAGE row, which carries only a nullable Long key that its DAO sets after
 * insert.
 */
package com.velrono.data.db.entity;

/**
 * Table DBTEACHER_MESSAGE; DAO: DBTeacherMessageDao.
 */
public class DBTeacherMessage implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
