/*
 * Plain entity of one reading log row. It has a no-argument constructor, one taking every column
 * in field order, and a getter and setter per field. The setters check nothing, so ranges and
 * relations between fields are left to the code that fills and reads the row.
 */
package com.lorlanex.android.ebook.stat.db;

/**
 * One reading session of an e-book (table of DBEBookReadLogDao): what was read, for how long and how far, kept until it is uploaded.
 */
public class DBEBookReadLog {

    /**
     * Boxed so it can be null, unlike the other numeric fields, which start at 0 under the
     * no-argument constructor.
     */
    private Long id;
    /**
     * A string key that is null until set, separate from the numeric id.
     */
    private String bizUuid;
    private int secondCategoryId;
    private int categoryId;
    private long goodsId;
    private String goodsName;
    private long objId;
    private String objName;
    private int objType;
    private int status;
    /**
     * An int, while readWord and totalWord are long, and no unit is fixed here.
     */
    private int studyDuration;
    /**
     * readWord and totalWord are set independently. Nothing here keeps readWord at or below
     * totalWord or rules out a zero total, so a ratio of the two must handle totalWord 0.
     */
    private long readWord;
    private long totalWord;
    /**
     * The ranges are held as one string whose format is up to the code that writes it.
     */
    private String wordRanges;
    private int noteCount;
    /**
     * Named uid here, whereas DBEBook calls the same kind of field userId.
     */
    private long uid;

    public DBEBookReadLog() {
    }

    /**
     * Parameters follow field declaration order. Adjacent same-typed pairs such as
     * secondCategoryId and categoryId, or readWord and totalWord, compile when swapped, so the
     * order must be kept.
     */
    public DBEBookReadLog(Long id, String bizUuid, int secondCategoryId, int categoryId, long goodsId, String goodsName, long objId, String objName, int objType, int status, int studyDuration, long readWord, long totalWord, String wordRanges, int noteCount, long uid) {
        this.id = id;
        this.bizUuid = bizUuid;
        this.secondCategoryId = secondCategoryId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.objId = objId;
        this.objName = objName;
        this.objType = objType;
        this.status = status;
        this.studyDuration = studyDuration;
        this.readWord = readWord;
        this.totalWord = totalWord;
        this.wordRanges = wordRanges;
        this.noteCount = noteCount;
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBizUuid() {
        return bizUuid;
    }

    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public long getReadWord() {
        return readWord;
    }

    public void setReadWord(long readWord) {
        this.readWord = readWord;
    }

    public long getTotalWord() {
        return totalWord;
    }

    public void setTotalWord(long totalWord) {
        this.totalWord = totalWord;
    }

    public String getWordRanges() {
        return wordRanges;
    }

    public void setWordRanges(String wordRanges) {
        this.wordRanges = wordRanges;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
