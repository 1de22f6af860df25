package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean;
import com.lorlanex.android.platform.server.BaseRes;

/**
 * getPromoteAmbassador: the signed-in user's ambassador record, no data when the user is none.
 */
public class DistributionAmbassadorRes extends BaseRes {

    private DistributionAmbassadorBean data;

    public DistributionAmbassadorBean getData() {
        return data;
    }

    public void setData(DistributionAmbassadorBean data) {
        this.data = data;
    }
}
