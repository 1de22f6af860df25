/*
 * Describes a user in an attention list by uid, nickname, avatar URL, self-description and fan
 * count. It has getters only, so none of its methods changes the object.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class DiscoverAttentionUserBean implements Serializable {
    private long uid;
    private String nickName;
    private String faceUrl;
    private String instruction;
    private int fansNum;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getInstruction() {
        return instruction;
    }

    public int getFansNum() {
        return fansNum;
    }
}
