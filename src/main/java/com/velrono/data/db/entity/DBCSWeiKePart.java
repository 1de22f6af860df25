/*
 * Holds only a nullable Long row key for DBCSWEI_KE_PART, null until the DAO inserts it.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSWEI_KE_PART; DAO: DBCSWeiKePartDao.
 */
public class DBCSWeiKePart implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
