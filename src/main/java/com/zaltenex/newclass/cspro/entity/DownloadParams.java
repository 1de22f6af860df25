/*
 * Holds what a material download needs as plain fields, each filled by its own setter. No field is
 * checked or given a default, and only two getters do more than return their field:
 * getFileResourceId narrows a stored long, and getResourceSize returns the size text. The class is
 * Serializable, so Java serialization can write and restore the whole object. That works because
 * every field is a primitive or a String.
 */
package com.zaltenex.newclass.cspro.entity;

import java.io.Serializable;

/**
 * What a material download needs: the resource or its file (source type 2 names the file), and the plan row it belongs to.
 */
public class DownloadParams implements Serializable {
    private int objId;
    private String objName;
    private String title;
    /**
     * resourceId is an int, while fileResourceId below is stored as a long.
     */
    private int resourceId;
    private int resourceType;
    private String resourceName;
    private String resourceUrl;
    /**
     * The size is kept as display text, not as a number; getSize and getResourceSize both return
     * it.
     */
    private String size;
    private int sourceType;
    private String fileResourceName;
    private String fileResourceUrl;
    /**
     * The file's size and the resource's size are longs kept apart from the size text, and each is
     * set independently of it.
     */
    private long fileResourceSize;
    private long resourceSize;
    private int objType;
    private long pathId;
    private String planDate;
    private String planName;
    private long orderId;
    private int courseType;
    private int studyPathType;

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getFileResourceName() {
        return fileResourceName;
    }

    public void setFileResourceName(String fileResourceName) {
        this.fileResourceName = fileResourceName;
    }

    public String getFileResourceUrl() {
        return fileResourceUrl;
    }

    public void setFileResourceUrl(String fileResourceUrl) {
        this.fileResourceUrl = fileResourceUrl;
    }

    public long getFileResourceSize() {
        return fileResourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setFileResourceSize(long fileResourceSize) {
        this.fileResourceSize = fileResourceSize;
    }

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getStudyPathType() {
        return studyPathType;
    }

    public void setStudyPathType(int studyPathType) {
        this.studyPathType = studyPathType;
    }

    /**
     * This field is declared after the accessors and stored at full long width, but it is read
     * back only as an int.
     */
    private long fileResourceId;

    /**
     * The cast keeps only the low 32 bits, so a stored 4294967297 comes back as 1 and 2147483648
     * comes back as -2147483648.
     */
    public int getFileResourceId() {
        return (int) fileResourceId;
    }

    /**
     * Takes a long, so callers holding a long id need no cast here; the value is narrowed only
     * when it is read.
     */
    public void setFileResourceId(long fileResourceId) {
        this.fileResourceId = fileResourceId;
    }

    /** The resource's size as the plan row gives it (set as size). */
    public String getResourceSize() {
        return size;
    }
}
