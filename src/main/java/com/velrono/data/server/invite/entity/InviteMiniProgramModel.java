/*
 * Mini program invite data split by direction: type, cuid and hUid can only be set, while
 * sharePage and sceneParam can only be read, so this class takes the first three in and hands out
 * the last two.
 */
package com.velrono.data.server.invite.entity;

import java.io.Serializable;

public class InviteMiniProgramModel implements Serializable {
    private int type;
    private long cuid;
    private long hUid;
    private String sharePage;
    private String sceneParam;

    public void setType(int type) {
        this.type = type;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public String getSharePage() {
        return sharePage;
    }

    public String getSceneParam() {
        return sceneParam;
    }

    public void sethUid(long hUid) {
        this.hUid = hUid;
    }
}
