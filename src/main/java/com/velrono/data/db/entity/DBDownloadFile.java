/*
 * Holds one DBDOWNLOAD_FILE row; its only state is a nullable primary key.
 */
package com.velrono.data.db.entity;

/**
 * Table DBDOWNLOAD_FILE; DAO: DBDownloadFileDao.
 */
public class DBDownloadFile implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
