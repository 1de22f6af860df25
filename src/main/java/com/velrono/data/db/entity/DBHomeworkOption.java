/*
 * Serializable holder for a DBHOMEWORK_OPTION row; its only state is the nullable Long key.
 */
package com.velrono.data.db.entity;

/**
 * Table DBHOMEWORK_OPTION; DAO: DBHomeworkOptionDao.
 */
public class DBHomeworkOption implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
