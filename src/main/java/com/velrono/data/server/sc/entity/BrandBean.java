/*
 * Read-only brand record: a name plus two image URLs, one mono and one colour, each exposed
 * through a getter with no setters.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class BrandBean implements Serializable {
    private String name;
    private String monoImgUrl;
    private String colorImgUrl;

    public String getName() {
        return name;
    }

    public String getMonoImgUrl() {
        return monoImgUrl;
    }

    public String getColorImgUrl() {
        return colorImgUrl;
    }
}
