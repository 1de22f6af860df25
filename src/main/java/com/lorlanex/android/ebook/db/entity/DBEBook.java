/*
 * Plain entity of one e-book row. It has a no-argument constructor, one taking every column in
 * field order, and a getter and setter per field with no checks or conversions. Values go in and
 * come out exactly as set, so any rule tying fields together, such as categories matching a
 * product or start before end, lives in the code that fills the row.
 */
package com.lorlanex.android.ebook.db.entity;

/**
 * A downloaded e-book of a user (table DBEBOOK): the book, the goods and product it belongs to, where it downloads from and where its readable copy lies.
 */
public class DBEBook {

    /**
     * This is the only boxed field, so it can be null while every other number starts at 0 and the
     * boolean at false when the no-argument constructor is used.
     */
    private Long id;
    /**
     * Widths differ by field: goodsId, objId, userId and downloadId are long, while bookId,
     * productId and the category fields are int. Copying a long id into an int field therefore
     * needs a narrowing cast.
     */
    private long goodsId;
    private int scheduleType;
    private long objId;
    private int objType;
    private int bookId;
    private String bookName;
    private int bookType;
    /**
     * firstCategory, secondCategory and categoryId are set independently, and nothing here keeps
     * them consistent with each other.
     */
    private int firstCategory;
    private int secondCategory;
    private int categoryId;
    private int productId;
    private String productName;
    private String bookCoverUrl;
    /**
     * bookUpdateTime, startTime and endTime are plain longs with no unit fixed here, and they are
     * stored as given.
     */
    private long bookUpdateTime;
    /**
     * Where the book downloads from, kept apart from decryptedBookPath, the local readable copy.
     */
    private String bookResourceUrl;
    private int sort;
    private long userId;
    private long startTime;
    private long endTime;
    private long downloadId;
    /**
     * Stays null until set, and the all-args constructor accepts null here too.
     */
    private String decryptedBookPath;
    /**
     * Defaults to false until set.
     */
    private boolean isOpenSucceed;

    public DBEBook() {
    }

    /**
     * Parameters follow field declaration order exactly. Swapping two same-typed neighbours, such
     * as firstCategory and secondCategory or startTime and endTime, still compiles, so callers
     * must keep the order.
     */
    public DBEBook(Long id, long goodsId, int scheduleType, long objId, int objType, int bookId, String bookName, int bookType, int firstCategory, int secondCategory, int categoryId, int productId, String productName, String bookCoverUrl, long bookUpdateTime, String bookResourceUrl, int sort, long userId, long startTime, long endTime, long downloadId, String decryptedBookPath, boolean isOpenSucceed) {
        this.id = id;
        this.goodsId = goodsId;
        this.scheduleType = scheduleType;
        this.objId = objId;
        this.objType = objType;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookType = bookType;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.categoryId = categoryId;
        this.productId = productId;
        this.productName = productName;
        this.bookCoverUrl = bookCoverUrl;
        this.bookUpdateTime = bookUpdateTime;
        this.bookResourceUrl = bookResourceUrl;
        this.sort = sort;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.downloadId = downloadId;
        this.decryptedBookPath = decryptedBookPath;
        this.isOpenSucceed = isOpenSucceed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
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

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(int firstCategory) {
        this.firstCategory = firstCategory;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public long getBookUpdateTime() {
        return bookUpdateTime;
    }

    public void setBookUpdateTime(long bookUpdateTime) {
        this.bookUpdateTime = bookUpdateTime;
    }

    public String getBookResourceUrl() {
        return bookResourceUrl;
    }

    public void setBookResourceUrl(String bookResourceUrl) {
        this.bookResourceUrl = bookResourceUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getDecryptedBookPath() {
        return decryptedBookPath;
    }

    public void setDecryptedBookPath(String decryptedBookPath) {
        this.decryptedBookPath = decryptedBookPath;
    }

    /**
     * The getter is getIsOpenSucceed rather than isOpenSucceed. Bean-style lookups therefore find
     * a property named isOpenSucceed, matching the field.
     */
    public boolean getIsOpenSucceed() {
        return isOpenSucceed;
    }

    public void setIsOpenSucceed(boolean isOpenSucceed) {
        this.isOpenSucceed = isOpenSucceed;
    }
}
