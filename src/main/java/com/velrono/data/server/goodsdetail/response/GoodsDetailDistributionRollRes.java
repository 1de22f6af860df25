package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class GoodsDetailDistributionRollRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
