/*
 * Carries one DBEBOOK row in memory as twenty-four fields, each mirrored by a column that
 * DBEBookDao binds and reads by position. The boxed fields (id, categoryId) and the Strings may be
 * null and map to nullable columns. The primitive fields map to NOT NULL columns and start at zero
 * or false in a new object. Apart from getSafeIsTry, which parses the text try flag, every
 * accessor just reads or writes its field.
 */
package com.velrono.data.db.entity;

/**
 * Table DBEBOOK; DAO: DBEBookDao.
 */
public class DBEBook implements java.io.Serializable {
    /**
     * Null until inserted; DBEBookDao.updateKeyAfterInsert then fills in the SQLite row id.
     */
    private Long id;
    private int bookType;
    private int sort;
    private String bookResourceUrl;
    private long bookPublishTime;
    private String productName;
    /**
     * Boxed so it can be absent: null is left unbound on write and NULL reads back as null, unlike
     * every other int field here.
     */
    private Integer categoryId;
    private int productId;
    private int bookId;
    private String bookName;
    private String bookConverUrl;
    /**
     * Held as text exactly as stored in IS_TRY; getSafeIsTry supplies the numeric form.
     */
    private String isTry;
    private String endTime;
    private String list;
    /**
     * A String field named entity; DBEBookDao binds it through a local called entityValue because
     * its own parameter is named entity.
     */
    private String entity;
    private long goodsId;
    private long objId;
    private int objType;
    private int scheduleType;
    private long userId;
    private String decryptedBookPath;
    private String download;
    private long downloadId;
    /**
     * Persisted as 1 or 0 in IS_OPEN_SUCCEED.
     */
    private boolean isOpenSucceed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getBookResourceUrl() {
        return bookResourceUrl;
    }

    public void setBookResourceUrl(String bookResourceUrl) {
        this.bookResourceUrl = bookResourceUrl;
    }

    public long getBookPublishTime() {
        return bookPublishTime;
    }

    public void setBookPublishTime(long bookPublishTime) {
        this.bookPublishTime = bookPublishTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookConverUrl() {
        return bookConverUrl;
    }

    public void setBookConverUrl(String bookConverUrl) {
        this.bookConverUrl = bookConverUrl;
    }

    public String getIsTry() {
        return isTry;
    }

    /** the try flag as a number (0 when it is missing or not a number), which picks the row's style */
    public int getSafeIsTry() {
        try {
            // Null short-circuits to 0 before parsing; trim lets padded text such as " 2 " parse
            // to 2.
            return isTry == null ? 0 : Integer.parseInt(isTry.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDecryptedBookPath() {
        return decryptedBookPath;
    }

    public void setDecryptedBookPath(String decryptedBookPath) {
        this.decryptedBookPath = decryptedBookPath;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public long getDownloadId() {
        return downloadId;
    }

    /** the download task's id, 0 when none was started */
    public long getSafeDownloadId() {
        // Returns the same primitive field as getDownloadId, so the result is never null.
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public boolean getIsOpenSucceed() {
        return isOpenSucceed;
    }

    public void setIsOpenSucceed(boolean isOpenSucceed) {
        this.isOpenSucceed = isOpenSucceed;
    }
}
