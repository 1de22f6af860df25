/*
 * Describes a banner by link, title, picture and int type.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class NewBanner implements Serializable {
    public String url;
    public String title;
    public int adBannerType;
    public String pic;
}
