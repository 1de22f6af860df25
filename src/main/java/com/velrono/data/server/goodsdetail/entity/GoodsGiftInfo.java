/*
 * A gift attached to goods: its type code, its name and the URL of its picture, exposed through
 * getters only.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GoodsGiftInfo implements Serializable {
    private int giftType;
    private String name;
    private String showPicUrl;

    public int getGiftType() {
        return giftType;
    }

    public String getName() {
        return name;
    }

    public String getShowPicUrl() {
        return showPicUrl;
    }
}
