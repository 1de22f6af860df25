/*
 * Carries one CSProReviewListBean in data plus its own int statusCode, which reads 0 when not set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewListBean;

public class CSProReviewListRes extends BaseRes {
    private CSProReviewListBean data;
    private int statusCode;

    public CSProReviewListBean getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
