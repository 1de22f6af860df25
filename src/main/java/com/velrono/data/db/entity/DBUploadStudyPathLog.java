/*
 * A mutable bean for one DBUPLOAD_STUDY_PATH_LOG row: a nullable Long id, seven numeric columns
 * and three nullable strings, read and written by DBUploadStudyPathLogDao through the accessors.
 * getSafeId gives a primitive view of the id that never throws on a missing key.
 */
package com.velrono.data.db.entity;

/**
 * Table DBUPLOAD_STUDY_PATH_LOG; DAO: DBUploadStudyPathLogDao. safeId is the row key.
 */
public class DBUploadStudyPathLog implements java.io.Serializable {
    /**
     * Stays null until insert, when the DAO stores the SQLite rowid here.
     */
    private Long id;
    private int goodsId;
    /**
     * Unlike goodsId and teacherId, this is a long; the DAO binds and reads it with the long
     * calls.
     */
    private long productId;
    private int teacherId;
    private int videoPosition;
    private int watchType;
    private int resourceType;
    private long resourceId;
    /**
     * The three string fields may be null; the DAO then leaves their TEXT columns NULL.
     */
    private String actionType;
    private String oldSpeed;
    private String newSpeed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unboxes the id and gives 0 while it is null: an unsaved log yields 0, and one stored as row
     * 42 yields 42.
     */
    public long getSafeId() {
        return id == null ? 0L : id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getOldSpeed() {
        return oldSpeed;
    }

    public void setOldSpeed(String oldSpeed) {
        this.oldSpeed = oldSpeed;
    }

    public String getNewSpeed() {
        return newSpeed;
    }

    public void setNewSpeed(String newSpeed) {
        this.newSpeed = newSpeed;
    }
}
