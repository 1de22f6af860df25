/*
 * Adds a single account-info payload to BaseRes. data is null until set, so callers check it
 * before reading the amounts.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionAccountInfoBean;
import com.lorlanex.android.platform.server.BaseRes;

/**
 * getAccountByType: the balance of one account.
 */
public class DistributionAccountInfoRes extends BaseRes {

    private DistributionAccountInfoBean data;

    public DistributionAccountInfoBean getData() {
        return data;
    }

    public void setData(DistributionAccountInfoBean data) {
        this.data = data;
    }
}
