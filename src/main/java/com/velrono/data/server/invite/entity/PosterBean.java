/*
 * One invite poster: image URL, title, and a mini program code URL, the only field that can be set
 * after the object is built.
 */
package com.velrono.data.server.invite.entity;

import java.io.Serializable;

public class PosterBean implements Serializable {
    private String miniProgramCodeUrl;
    private String url;
    private String title;

    public String getMiniProgramCodeUrl() {
        return miniProgramCodeUrl;
    }

    public void setMiniProgramCodeUrl(String miniProgramCodeUrl) {
        this.miniProgramCodeUrl = miniProgramCodeUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
