/*
 * Serializable record for one DBPLAY_RECORD row, filled and read field by field by DBPlayRecordDao
 * in column order. Only id is boxed, with null meaning not yet stored. The other number fields are
 * primitives that the DAO always writes, and the four strings may be null.
 */
package com.velrono.data.db.entity;

/**
 * Table DBPLAY_RECORD; DAO: DBPlayRecordDao.
 */
public class DBPlayRecord implements java.io.Serializable {
    /**
     * Set by the DAO from the row id SQLite assigns on insert, so a new record leaves it null.
     */
    private Long id;
    private int position;
    private int cid;
    /**
     * A long, unlike the int fields around it, and stored in an INTEGER NOT NULL column, so values
     * beyond the int range keep their full width.
     */
    private long watchTime;
    private int goodsId;
    private int lid;
    private String name;
    private int watchType;
    /**
     * Also long-typed; the DAO reads it with getLong, so it keeps its full 64-bit value.
     */
    private long liveProductId;
    private int eid;
    private String courseName;
    private String subjectName;
    /** the user whose play record this is */
    private String uid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public long getLiveProductId() {
        return liveProductId;
    }

    public void setLiveProductId(long liveProductId) {
        this.liveProductId = liveProductId;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
