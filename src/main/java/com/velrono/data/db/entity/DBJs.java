/*
 * Serializable holder for a DBJS row: a nullable Long key and two Strings, link and data. Either
 * String may be null and is stored as TEXT.
 */
package com.velrono.data.db.entity;

/**
 * Table DBJS; DAO: DBJsDao.
 */
public class DBJs implements java.io.Serializable {
    private Long id;
    private String link;
    private String data;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
