/*
 * Models one row of a table that has just one column, the nullable Long id.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSWEI_KE_TASK_PAPER; DAO: DBCSWeiKeTaskPaperDao.
 */
public class DBCSWeiKeTaskPaper implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
