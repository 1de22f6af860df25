/*
 * Its data is a Page of profit records, reusing the generic Page type nested in
 * DistributionCommissionBeanRes. Readers go through getData().getList(), and data is null until
 * set.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionProfitDetailBean;
import com.lorlanex.android.platform.server.BaseRes;

/**
 * getTradeOrderListByType: one page of profit records.
 */
public class DistributionProfitDetailRes extends BaseRes {

    private DistributionCommissionBeanRes.Page<DistributionProfitDetailBean> data;

    public DistributionCommissionBeanRes.Page<DistributionProfitDetailBean> getData() {
        return data;
    }

    public void setData(DistributionCommissionBeanRes.Page<DistributionProfitDetailBean> data) {
        this.data = data;
    }
}
