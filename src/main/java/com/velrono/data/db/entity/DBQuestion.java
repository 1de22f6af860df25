/*
 * Holds one row of the DBQUESTION table as a serializable bean: a nullable row id, which is null
 * until stored, and a required category id.
 */
package com.velrono.data.db.entity;

/**
 * Table DBQUESTION; DAO: DBQuestionDao.
 */
public class DBQuestion implements java.io.Serializable {
    private Long id;
    private long categoryId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
