/*
 * Holds one DBTASK_PHASE row; its sole field is the Long key, which stays null until the row is
 * inserted.
 */
package com.velrono.data.db.entity;

/**
 * Table DBTASK_PHASE; DAO: DBTaskPhaseDao.
 */
public class DBTaskPhase implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
