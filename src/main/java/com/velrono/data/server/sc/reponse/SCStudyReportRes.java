/*
 * Reply holding one SCStudyReportBean as data, read through getData.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCStudyReportBean;

public class SCStudyReportRes extends BaseRes {
    private SCStudyReportBean data;

    public SCStudyReportBean getData() {
        return data;
    }
}
