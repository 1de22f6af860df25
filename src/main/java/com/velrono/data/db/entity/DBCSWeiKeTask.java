/*
 * Holds one row of a table whose only column is the nullable Long primary key id.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSWEI_KE_TASK; DAO: DBCSWeiKeTaskDao.
 */
public class DBCSWeiKeTask implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
