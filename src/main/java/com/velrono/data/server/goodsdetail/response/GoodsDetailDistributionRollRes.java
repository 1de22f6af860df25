/*
 * An answer carrying the rolling entries; data is private and read only through getData, which
 * returns the list itself.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem;
import java.util.List;

public class GoodsDetailDistributionRollRes extends BaseRes {
    private List<GoodsDetailDistributionRollItem> data;

    public List<GoodsDetailDistributionRollItem> getData() {
        return data;
    }
}
