package com.velrono.data.server.entity;

import com.velrono.data.server.response.StudyReportBeanRes;

import java.io.Serializable;

/**
 * A category's study report as the report page gets it: the server's response.
 */
public class StudyReportModel implements Serializable {
    private StudyReportBeanRes studyReportBeanRes;

    public void setStudyReportBeanRes(StudyReportBeanRes studyReportBeanRes) {
        this.studyReportBeanRes = studyReportBeanRes;
    }

    public StudyReportBeanRes getStudyReportBeanRes() {
        return studyReportBeanRes;
    }
}
