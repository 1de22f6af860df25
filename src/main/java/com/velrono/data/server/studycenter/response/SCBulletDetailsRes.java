package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCBulletDetailsRes extends BaseRes {
    private String server;
    private long id;
    private int praiseNum;
    private boolean praiseStatus;
    private boolean like;
    private String content;
    private boolean own;

    public String getServer() {
        return server;
    }

    public long getId() {
        return id;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraiseStatus() {
        return praiseStatus;
    }

    public boolean isLike() {
        return like;
    }

    public String getContent() {
        return content;
    }

    public boolean isOwn() {
        return own;
    }
}
