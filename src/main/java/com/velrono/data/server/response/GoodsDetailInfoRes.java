/*
 * Wraps a goods detail reply: data holds a serializable Data holder, which nests a single goods
 * info object from GoodsDetailBean.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class GoodsDetailInfoRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public com.velrono.data.server.entity.GoodsDetailBean.GoodsDetailInfo goodsInfo;
    }
}
