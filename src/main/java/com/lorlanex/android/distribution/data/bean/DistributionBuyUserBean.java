/*
 * Holds one buyer's uid, nickname and avatar URL, stored and returned unchanged. uid defaults to 0
 * and the strings to null until set.
 */
package com.lorlanex.android.distribution.data.bean;

/**
 * 购买用户: who bought through the promoter's link.
 */
public class DistributionBuyUserBean {
    private long uid;
    private String nickName;
    private String faceUrl;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
