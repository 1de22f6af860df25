/*
 * Subscription follow-up data with a type, a description, contact handles, an app id, a download
 * URL and a jump link, all public fields.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

public class GoodsLiveSubscribeBean implements Serializable {
    public int type;
    public String description;
    public String qq;
    public String weixin;
    public String appid;
    public String androidDownloadUrl;
    public String jumpLink;
}
