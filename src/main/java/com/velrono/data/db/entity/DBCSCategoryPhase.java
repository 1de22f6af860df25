/*
 * Holds only a nullable id, which stays null until an insert writes the new row ID back into it.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSCATEGORY_PHASE; DAO: DBCSCategoryPhaseDao.
 */
public class DBCSCategoryPhase implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
