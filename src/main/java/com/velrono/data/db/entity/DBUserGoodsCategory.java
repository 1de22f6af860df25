/*
 * Serializable bean for one row of a user's goods categories; DBUserGoodsCategoryDao copies each
 * field to and from its own column.
 */
package com.velrono.data.db.entity;

/**
 * Table DBUSER_GOODS_CATEGORY; DAO: DBUserGoodsCategoryDao.
 */
public class DBUserGoodsCategory implements java.io.Serializable {
    /**
     * Null until inserted; after that it holds the SQLite row id.
     */
    private Long id;
    private int categoryId;
    private String firstCategory;
    private String secondCategory;
    private long learningTime;
    /**
     * Several product ids kept in one string column. This class does not split or check the
     * string.
     */
    private String productIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public long getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(long learningTime) {
        this.learningTime = learningTime;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }
}
