/*
 * Wraps a single study report bean as the data payload of a BaseRes answer, read through getData.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyReportBean;

public class CSProStudyReportRes extends BaseRes {
    private CSProStudyReportBean data;

    public CSProStudyReportBean getData() {
        return data;
    }
}
