/*
 * Wraps one daily study report bean as the payload of a BaseRes answer, read only through getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;

public class CSProStudyReportDailyRes extends BaseRes {
    private CSProStudyReportDailyBean data;

    public CSProStudyReportDailyBean getData() {
        return data;
    }
}
