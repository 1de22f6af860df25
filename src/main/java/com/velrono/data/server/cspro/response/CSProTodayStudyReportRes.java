/*
 * Wraps one today's study report bean as the payload of a BaseRes answer, read via getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProTodayStudyReportBean;

public class CSProTodayStudyReportRes extends BaseRes {
    private CSProTodayStudyReportBean data;

    public CSProTodayStudyReportBean getData() {
        return data;
    }
}
