/*
 * One entry of a rolling list: a face picture URL and a description, both readable only through
 * getters.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GoodsDetailDistributionRollItem implements Serializable {
    private String faceUrl;
    private String description;

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getDescription() {
        return description;
    }
}
