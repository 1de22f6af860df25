package com.velrono.data.server.invite.entity;

import java.io.Serializable;

public class ShareFreeCoursePosterBean implements Serializable {
    private int type;
    private String miniProgramCodeUrl;
    private String pullUpMiniProgramCodeUrl;
    private String sharePage;
    private String sceneParam;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMiniProgramCodeUrl() {
        return miniProgramCodeUrl;
    }

    public void setMiniProgramCodeUrl(String miniProgramCodeUrl) {
        this.miniProgramCodeUrl = miniProgramCodeUrl;
    }

    public String getPullUpMiniProgramCodeUrl() {
        return pullUpMiniProgramCodeUrl;
    }

    public String getSharePage() {
        return sharePage;
    }

    public String getSceneParam() {
        return sceneParam;
    }
}
