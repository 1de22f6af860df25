/*
 * Builds one flat view of a downloaded plan resource from either kind of saved row, so the
 * downloaded lists can treat materials and videos alike. copyFromMaterial (or fillFromMaterial,
 * which calls it) and convert set the type and the plan fields from the row. Neither touches the
 * database key, download id, file path, address or size; the caller sets those through the
 * setters. The video row carries fewer fields, so after convert the object and category ids, the
 * resource name, the folder and the study method keep whatever the object held before, which on a
 * new object is 0 or null.
 */
package com.zaltenex.newclass.cspro.entity;

import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProVideo;

/**
 * A downloaded CSPro resource as the downloaded lists show it: its saved row (a material or a
 * video), the download manager's task and file, and where it sits in the study plan.
 * Resource type 1 is a video, 2 a material.
 */
public class CSProDownloadResource {
    /**
     * Boxed so it can stay null before a key is assigned; the copy methods never set it.
     */
    private Long id;
    private long downloadId;
    private String filePath;
    private String downloadUrl;
    private long size;
    private int resourceId;
    private String resourceName;
    /**
     * Set to 2 by copyFromMaterial and to 1 by convert; a value set through the setter lasts until
     * one of them runs.
     */
    private int resourceType;
    private int objId;
    private String objName;
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private long productId;
    private long pathId;
    private int sourceType;
    /**
     * Source name, delivery type, course type and stage id are filled by neither copy method, only
     * through their setters.
     */
    private String sourceName;
    private int deliveryType;
    private int courseType;
    private int stageId;
    private String stageName;
    /**
     * Filled from the saved row's category alias by both copy methods.
     */
    private String planName;
    /**
     * Folder and study method come from material rows only.
     */
    private String folderName;
    private long folderId;
    private long studyMethodId;
    private String studyMethodName;

    /** Fills the plan fields from a saved material row. */
    public static void copyFromMaterial(CSProDownloadResource res, DBCSProMaterial material) {
        res.resourceType = 2;
        res.resourceId = (int) material.getResourceId();
        res.resourceName = material.getResourceName();
        res.objId = (int) material.getObjId();
        res.objName = material.getObjName();
        res.categoryId = (int) material.getCategoryId();
        res.categoryName = material.getCategoryName();
        res.secondCategoryId = (int) material.getSecondCategoryId();
        res.secondCategoryName = material.getSecondCategoryName();
        res.goodsId = (int) material.getGoodsId();
        res.productId = material.getProductId();
        res.pathId = material.getPathId();
        res.planName = material.getCategoryAlias();
        res.folderName = material.getFoldName();
        res.folderId = material.getFoldId();
        res.studyMethodId = material.getStudyMethodId();
        res.studyMethodName = material.getStudyMethodName();
    }

    /**
     * Gives the same result as copyFromMaterial, to which it delegates.
     */
    public static void fillFromMaterial(CSProDownloadResource res, DBCSProMaterial material) {
        copyFromMaterial(res, material);
    }

    /** Fills the plan fields from a saved video row. */
    public static void convert(CSProDownloadResource res, DBCSProVideo video) {
        // Sets type 1; stageName is filled only on this path, never from a material row.
        res.resourceType = 1;
        res.resourceId = (int) video.getResourceId();
        // The lesson name stands in for the object name, which getDisplayName prefers.
        res.objName = video.getLesson();
        res.categoryName = video.getCategoryName();
        res.secondCategoryName = video.getSecondCategoryName();
        res.stageName = video.getStageName();
        res.goodsId = (int) video.getGoodsId();
        res.productId = video.getProductId();
        res.pathId = video.getPathId();
        // The video row's path source fills sourceType; material rows leave sourceType unchanged.
        res.sourceType = video.getPathSource();
        res.planName = video.getCategoryAlias();
    }

    /** The name a list shows: the resource's object name, else its resource name. */
    public String getDisplayName() {
        // For example objName "" with resourceName "Notes.pdf" gives "Notes.pdf". convert never
        // sets resourceName, so a video with an empty lesson shows whatever resourceName already
        // held, which on a new object is null.
        return objName != null && !objName.isEmpty() ? objName : resourceName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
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

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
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
}
