/*
 * Read-only gift entrance record holding three strings: a server value, a link url and a floating
 * image url.
 */
package com.velrono.data.server.newgift.entity;

import java.io.Serializable;

public class GiftEntranceInfo implements Serializable {
    private String server;
    private String url;
    private String floatImgUrl;

    public String getServer() {
        return server;
    }

    public String getUrl() {
        return url;
    }

    public String getFloatImgUrl() {
        return floatImgUrl;
    }
}
