/*
 * Plain holder for one row of the DBCSPRO_VIDEO table: a nullable Long key, int and long numbers,
 * and nullable text fields, each with a getter and setter. DBCSProVideoDao copies every field to
 * and from a row, so a field added here reaches the database only once the DAO's createTable, both
 * bindValues overloads and readEntity include it.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSPRO_VIDEO; DAO: DBCSProVideoDao.
 */
public class DBCSProVideo implements java.io.Serializable {
    /**
     * Row key; stays null until the DAO inserts the object and writes back the SQLite row id, and
     * a null here is what hasKey uses to spot an object that was never inserted.
     */
    private Long id;
    /**
     * Primitive numeric fields start at 0 and can never be null, matching the NOT NULL integer
     * columns the DAO creates for them.
     */
    private int downloadId;
    /**
     * String fields may be null; the DAO then leaves their statement parameter unbound, so the
     * column stores NULL and reads back as null.
     */
    private String goodsName;
    private String secondCategoryName;
    private String categoryName;
    private String base;
    private String lesson;
    private String stage;
    private String stageName;
    private long productId;
    private int pathSource;
    private long pathId;
    private String categoryAlias;
    private long resourceId;
    private long goodsId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getPathSource() {
        return pathSource;
    }

    public void setPathSource(int pathSource) {
        this.pathSource = pathSource;
    }

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public void setCategoryAlias(String categoryAlias) {
        this.categoryAlias = categoryAlias;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
