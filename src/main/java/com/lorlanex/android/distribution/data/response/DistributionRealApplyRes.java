/*
 * Wraps a real-apply payload; when that payload reports failure, the error returned is built from
 * its code and message instead of the base response's check.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionRealApplyBean;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;

public class DistributionRealApplyRes extends BaseRes {

    private DistributionRealApplyBean data;

    public DistributionRealApplyBean getData() {
        return data;
    }

    @Override
    public ApiException getHqException() {
        // With no payload, or a successful one, the base class decides.
        if(data != null && !data.isSuccessful()) {
            return new ApiException(data.getCode(),data.getMsg());
        }
        return super.getHqException();
    }

    public void setData(DistributionRealApplyBean data) {
        this.data = data;
    }

}
