/*
 * Builds the data for a free course share poster. The constructor fixes the mini program page and
 * scene from the goods, category and user ids, while type, resourceId and the code image URL are
 * filled later through setters.
 */
package com.velrono.data.server.invite.entity;

import java.io.Serializable;

public class ShareFreeCoursePosterBean implements Serializable {
    private int type;
    private String miniProgramCodeUrl;
    private String pullUpMiniProgramCodeUrl;
    private String sharePage;
    private String sceneParam;
    private int resourceId;

    /** The mini program's start page, with goods, category and sharing user in its scene. */
    public ShareFreeCoursePosterBean(int goodsId, int secondCategoryId, long uid) {
        this.sharePage = "pages/index/index";
        // The ids are joined by commas with no spaces: goodsId 12, secondCategoryId 3 and uid 45
        // give 12,3,45, and the pull-up path becomes pages/index/index?scene=12,3,45.
        this.sceneParam = goodsId + "," + secondCategoryId + "," + uid;
        this.pullUpMiniProgramCodeUrl = sharePage + "?scene=" + sceneParam;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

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
