package com.velrono.data.courseschedule.entity;

import java.io.Serializable;

public class IntentMaterial implements Serializable {
    private String materialDownloadUrl;
    private String materialName;
    private long materialID;
    private long materialSize;
    private int userType;
    private String materialFileFormat;

    public String getMaterialDownloadUrl() {
        return materialDownloadUrl;
    }

    public void setMaterialDownloadUrl(String materialDownloadUrl) {
        this.materialDownloadUrl = materialDownloadUrl;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public long getMaterialID() {
        return materialID;
    }

    public void setMaterialID(long materialID) {
        this.materialID = materialID;
    }

    public long getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public int getUserType() {
        return userType;
    }

    public void setMaterialFileFormat(String materialFileFormat) {
        this.materialFileFormat = materialFileFormat;
    }
}
