/*
 * Plain row object for DBCSProMaterialDao with 23 persisted fields: names and IDs of goods,
 * categories, fold, study method, object, product, owning resource and path. Only id is a boxed
 * Long, so it can be null before insert. Every other numeric field is a primitive whose column is
 * NOT NULL, and it holds 0 when never set. String fields map to nullable TEXT columns and may come
 * back null. The DAO touches these fields only through the getters and setters.
 */
package com.velrono.data.db.entity;

/**
 * Table DBCSPRO_MATERIAL; DAO: DBCSProMaterialDao.
 */
public class DBCSProMaterial implements java.io.Serializable {
    /**
     * This is null until the entity is inserted, and the DAO then sets it to the new row ID.
     */
    private Long id;
    /**
     * Int fields are bound with bindLong and read back with getInt, so any int value round-trips
     * unchanged.
     */
    private int downloadId;
    private int belongResourceId;
    /**
     * resourceId is a long while belongResourceId is an int, so the DAO reads them with different
     * cursor getters.
     */
    private long resourceId;
    /**
     * A null string is stored as SQL NULL and is read back as null.
     */
    private String goodsName;
    private String secondCategoryName;
    private String categoryName;
    private long foldId;
    private String foldName;
    private long studyMethodId;
    private String studyMethodName;
    private String resourceName;
    private long objId;
    private String objName;
    private long categoryId;
    private long secondCategoryId;
    private long goodsId;
    private long productId;
    private String pathSource;
    private String belongResourceName;
    private int belongResourceType;
    private long pathId;
    /**
     * This is the last column, at Properties ordinal 22. A new field would take ordinal 23 and
     * bind index 24.
     */
    private String categoryAlias;

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this both when loading a row and after an insert.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getBelongResourceId() {
        return belongResourceId;
    }

    public void setBelongResourceId(int belongResourceId) {
        this.belongResourceId = belongResourceId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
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

    public long getFoldId() {
        return foldId;
    }

    public void setFoldId(long foldId) {
        this.foldId = foldId;
    }

    public String getFoldName() {
        return foldName;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public long getStudyMethodId() {
        return studyMethodId;
    }

    public void setStudyMethodId(long studyMethodId) {
        this.studyMethodId = studyMethodId;
    }

    public String getStudyMethodName() {
        return studyMethodName;
    }

    public void setStudyMethodName(String studyMethodName) {
        this.studyMethodName = studyMethodName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(long secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getPathSource() {
        return pathSource;
    }

    public void setPathSource(String pathSource) {
        this.pathSource = pathSource;
    }

    public String getBelongResourceName() {
        return belongResourceName;
    }

    public void setBelongResourceName(String belongResourceName) {
        this.belongResourceName = belongResourceName;
    }

    public int getBelongResourceType() {
        return belongResourceType;
    }

    public void setBelongResourceType(int belongResourceType) {
        this.belongResourceType = belongResourceType;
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
}
