package com.velrono.data.server.entity;

import java.io.Serializable;

public class StudyReportModel implements Serializable {
    private StudyReportBeanRes studyReportBeanRes;

    public StudyReportBeanRes getStudyReportBeanRes() {
        return studyReportBeanRes;
    }

    public static class StudyReportBeanRes implements Serializable {
        private StudyReportBean data;

        public StudyReportBean getData() {
            return data;
        }
    }
}
