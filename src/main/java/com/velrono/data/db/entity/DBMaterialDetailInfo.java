package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBMaterialDetailInfo implements Serializable {
    private String materialDownloadUrl;
    private long downloadID;
    private long materialSizeByte;
    private String materialFileFormat;
    private long materialID;
    private int userType;
    private String materialName;
    private String materialStringSize;
    private long safeMaterialSizeByte;
    private long safeDownloadID;
    private long materialGroupID;
    private long userID;
    private int productId;
    private String productName;
    private int goodsId;
    private int materialUploadStatus;
    private String materialFirstCategoryID;
    private String materialSecondCategoryID;
    private int materialCategoryID;
    private String goodsName;
    private int scheduleId;
    private String scheduleName;
    private int stageGroupId;
    private String stageGroupName;
    private int stageId;
    private String stageName;

    public String getMaterialDownloadUrl() {
        return materialDownloadUrl;
    }

    public void setMaterialDownloadUrl(String materialDownloadUrl) {
        this.materialDownloadUrl = materialDownloadUrl;
    }

    public void setDownloadID(long downloadID) {
        this.downloadID = downloadID;
    }

    public long getMaterialSizeByte() {
        return materialSizeByte;
    }

    public void setMaterialSizeByte(long materialSizeByte) {
        this.materialSizeByte = materialSizeByte;
    }

    public String getMaterialFileFormat() {
        return materialFileFormat;
    }

    public void setMaterialFileFormat(String materialFileFormat) {
        this.materialFileFormat = materialFileFormat;
    }

    public long getMaterialID() {
        return materialID;
    }

    public void setMaterialID(long materialID) {
        this.materialID = materialID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialStringSize() {
        return materialStringSize;
    }

    public long getSafeMaterialSizeByte() {
        return safeMaterialSizeByte;
    }

    public long getSafeDownloadID() {
        return safeDownloadID;
    }

    public void setMaterialGroupID(long materialGroupID) {
        this.materialGroupID = materialGroupID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setMaterialUploadStatus(int materialUploadStatus) {
        this.materialUploadStatus = materialUploadStatus;
    }

    public void setMaterialFirstCategoryID(String materialFirstCategoryID) {
        this.materialFirstCategoryID = materialFirstCategoryID;
    }

    public void setMaterialSecondCategoryID(String materialSecondCategoryID) {
        this.materialSecondCategoryID = materialSecondCategoryID;
    }

    public void setMaterialCategoryID(int materialCategoryID) {
        this.materialCategoryID = materialCategoryID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public void setStageGroupName(String stageGroupName) {
        this.stageGroupName = stageGroupName;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
