/*
 * Its data is a Page of promotable goods, using the Page type nested in
 * DistributionCommissionBeanRes. getDataList can read that page as a list of a supertype, and data
 * is null until set.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.distribution.data.bean.DistributionGoodsGroupListBean;

/**
 * getPromoteGoodsGroupList: one page of the goods an ambassador can promote.
 */
public class DistributionPromoteGoodsGroupRes extends BaseRes {

    private DistributionCommissionBeanRes.Page<DistributionGoodsGroupListBean> data;

    public DistributionCommissionBeanRes.Page<DistributionGoodsGroupListBean> getData() {
        return data;
    }

    public void setData(DistributionCommissionBeanRes.Page<DistributionGoodsGroupListBean> data) {
        this.data = data;
    }
}
