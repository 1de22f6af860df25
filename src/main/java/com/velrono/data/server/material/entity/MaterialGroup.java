/*
 * Read-only material group with a name, an int isPublic flag and an int goods id, set only through
 * reflection or deserialization.
 */
package com.velrono.data.server.material.entity;

import java.io.Serializable;

public class MaterialGroup implements Serializable {
    private String name;
    private int isPublic;
    private int goodsId;

    public String getName() {
        return name;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
