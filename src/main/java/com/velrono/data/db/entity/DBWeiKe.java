/*
 * Holds one DBWEI_KE row, carrying only its nullable Long primary key.
 */
package com.velrono.data.db.entity;

/**
 * Table DBWEI_KE; DAO: DBWeiKeDao.
 */
public class DBWeiKe implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
