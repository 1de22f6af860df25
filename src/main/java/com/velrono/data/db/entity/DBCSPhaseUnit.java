/*
 * Its single nullable id field is null before the first insert, after which DBCSPhaseUnitDao
 * writes the row ID into it.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSPHASE_UNIT; DAO: DBCSPhaseUnitDao.
 */
public class DBCSPhaseUnit implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
