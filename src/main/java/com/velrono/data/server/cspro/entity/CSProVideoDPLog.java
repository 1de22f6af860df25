/*
 * Holds one video playback log entry, whose public fields the caller fills, and turns it into
 * JSON.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProVideoDPLog implements Serializable {
    public long resourceId;
    public int resourceType;
    public int categoryId;
    public int length;
    public int videoLength;
    public long position;
    public int type;
    public long startTime;
    public int status;
    public long startPosition;
    public float speed;
    public long productId;
    public String planDate;
    public int pathSource;
    public long goodsId;

    public String writeJson() {
        // Builds a new Gson on each call. Gson's defaults leave out null fields, such as an unset
        // planDate.
        return new com.google.gson.Gson().toJson(this);
    }
}
