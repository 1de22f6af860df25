/*
 * Serializable banner record: title, link url, picture, id, tag, creation time, an availability
 * flag and a server string, all read-only through getters.
 */
package com.velrono.data.server.study.entity;

import java.io.Serializable;

public class NewBannerBean implements Serializable {
    private String title;
    private String url;
    private String pic;
    private long id;
    /**
     * An int tag whose values come from the server; no code here interprets it.
     */
    private int tag;
    private long createDate;
    private boolean bannerAvailable;
    private String server;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public long getId() {
        return id;
    }

    public int getTag() {
        return tag;
    }

    public long getCreateDate() {
        return createDate;
    }

    public boolean isBannerAvailable() {
        return bannerAvailable;
    }

    public String getServer() {
        return server;
    }
}
