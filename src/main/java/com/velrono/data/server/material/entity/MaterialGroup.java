package com.velrono.data.server.material.entity;

import java.io.Serializable;

public class MaterialGroup implements Serializable {
    private String name;
    private int isPublic;
    private long goodsId;

    public String getName() {
        return name;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public long getGoodsId() {
        return goodsId;
    }
}
