/*
 * Represents one entry of a fans list: the user's uid, nickname, fan count, self-description and
 * avatar, plus two flags, one for showing a follow control and one for a mutual follow. Only the
 * two flags and the fan count can be changed after the fields are filled.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class DiscoverFansBean implements Serializable {
    private boolean showAttention;
    private long uid;
    private String nickName;
    /**
     * Keeps the fan count as text, not as a number.
     */
    private String fansNum;
    private String instruction;
    private String faceUrl;
    private boolean attendMutual;

    public boolean isShowAttention() {
        return showAttention;
    }

    public void setShowAttention(boolean showAttention) {
        this.showAttention = showAttention;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isAttendMutual() {
        return attendMutual;
    }

    public void setAttendMutual(boolean attendMutual) {
        this.attendMutual = attendMutual;
    }
}
