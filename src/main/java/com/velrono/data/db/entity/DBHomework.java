/*
 * Serializable holder for a DBHOMEWORK row, which carries nothing but its nullable Long key.
 */
package com.velrono.data.db.entity;

/**
 * Table DBHOMEWORK; DAO: DBHomeworkDao.
 */
public class DBHomework implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
