/*
 * Describes one downloadable study resource: its type, id, name, size and stage, a package URL and
 * the local download state. The downloaded flag and downloadFilePath are separate fields that
 * nothing here links, so code that marks a resource as downloaded must set both for them to agree.
 * questionList and length have only getters.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CSProStudyResourceBean implements Serializable {
    private int resourceType;
    private boolean downloaded;
    /**
     * size is a long, and the class does not fix its unit.
     */
    private long size;
    private String resourceName;
    private int resourceId;
    private int stage;
    private String stageName;
    private String pakurl;
    private String downloadFilePath;
    /**
     * It is declared without a type argument, so each element comes out as Object and callers must
     * cast it.
     */
    private ArrayList questionList;
    private int length;

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getPakurl() {
        return pakurl;
    }

    public void setPakurl(String pakurl) {
        this.pakurl = pakurl;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public ArrayList getQuestionList() {
        return questionList;
    }

    public int getLength() {
        return length;
    }
}
