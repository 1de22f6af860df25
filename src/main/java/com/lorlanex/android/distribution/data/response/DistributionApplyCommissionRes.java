/*
 * Wraps a commission-application payload and lets its own success flag decide the error, so a
 * failed inner result comes back as an ApiException.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionApplyCommissionBean;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;

public class DistributionApplyCommissionRes extends BaseRes {

    private DistributionApplyCommissionBean data;

    public DistributionApplyCommissionBean getData() {
        return data;
    }

    @Override
    public ApiException getHqException() {
        // With no payload, the base check decides; a payload that reports failure wins, built from
        // its state and message.
        if (data != null && !data.isSuccessful()){
            return new ApiException(data.getState(), data.getMsg());
        }
        return super.getHqException();
    }

    public void setData(DistributionApplyCommissionBean data) {
        this.data = data;
    }

}
