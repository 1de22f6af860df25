/*
 * Wraps one weekly study report bean as the payload of a BaseRes answer, read through getData
 * alone.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean;

public class CSProStudyReportWeekRes extends BaseRes {
    private CSProStudyReportWeekBean data;

    public CSProStudyReportWeekBean getData() {
        return data;
    }
}
