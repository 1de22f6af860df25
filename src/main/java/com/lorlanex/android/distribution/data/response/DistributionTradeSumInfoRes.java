package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionTradeSumInfoBean;
import com.lorlanex.android.platform.server.BaseRes;

/**
 * getTradeSumByType: the count and sum of trades in a time range.
 */
public class DistributionTradeSumInfoRes extends BaseRes {

    private DistributionTradeSumInfoBean data;

    public DistributionTradeSumInfoBean getData() {
        return data;
    }

    public void setData(DistributionTradeSumInfoBean data) {
        this.data = data;
    }
}
