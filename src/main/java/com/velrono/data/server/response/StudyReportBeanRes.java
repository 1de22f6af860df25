/*
 * Reply whose private data is a StudyReportBean; the class exposes a getter and no setter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.StudyReportBean;

public class StudyReportBeanRes extends BaseRes {
    private StudyReportBean data;

    public StudyReportBean getData() {
        return data;
    }
}
