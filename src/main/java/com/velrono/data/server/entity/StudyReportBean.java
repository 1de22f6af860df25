/*
 * Serializable study report made of four nested parts: total video study length as a string, a
 * paper finish percent, the number of finished homework questions and the number of finished live
 * lessons. Any part may be null, its default.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class StudyReportBean implements Serializable {
    public VideoStudyReportBean videoStudyReportBean;
    public PaperStudyReportBean paperStudyReportBean;
    public HomeworkStudyReportBean homeworkStudyReportBean;
    public LiveStudyReportBean liveStudyReportBean;

    public static class HomeworkStudyReportBean implements Serializable {
        public int finishQuestionCount;
    }

    public static class LiveStudyReportBean implements Serializable {
        public int finishLessonCount;
    }

    public static class PaperStudyReportBean implements Serializable {
        public int finishPercentCount;
    }

    public static class VideoStudyReportBean implements Serializable {
        public String totalStudyLength;
    }
}
