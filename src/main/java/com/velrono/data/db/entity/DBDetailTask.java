/*
 * Holds one DBDETAIL_TASK row: a nullable key that the DAO fills after insert, plus a required
 * long value.
 */
package com.velrono.data.db.entity;

/**
 * Table DBDETAIL_TASK; DAO: DBDetailTaskDao.
 */
public class DBDetailTask implements java.io.Serializable {
    private Long id;
    private long dUnitId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDUnitId() {
        return dUnitId;
    }

    public void setDUnitId(long dUnitId) {
        this.dUnitId = dUnitId;
    }
}
