/*
 * Holds one CSProEvaluateReportBean in data, returned by getData, or null if it was never set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProEvaluateReportBean;

public class CSProEvaluateReportRes extends BaseRes {
    private CSProEvaluateReportBean data;

    public CSProEvaluateReportBean getData() {
        return data;
    }
}
