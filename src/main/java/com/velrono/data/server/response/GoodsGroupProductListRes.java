/*
 * Reply whose public data is a list of GoodsGroupProductList entries; it stays null unless
 * something assigns it.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupProductList;
import java.util.List;

public class GoodsGroupProductListRes extends BaseRes {
    public List<GoodsGroupProductList> data;
}
