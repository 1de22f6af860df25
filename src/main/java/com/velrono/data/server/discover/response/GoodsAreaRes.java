/*
 * Wraps a reply whose data is a list of GoodsArea items, returned by getData as stored.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsAreaRes extends BaseRes {
    private java.util.List<com.velrono.data.server.discover.entity.GoodsArea> data;

    public java.util.List<com.velrono.data.server.discover.entity.GoodsArea> getData() {
        return data;
    }
}
