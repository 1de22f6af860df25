/*
 * Four nested report sections, for video, live, paper and homework, each holding only a
 * finish_percent string.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class SCStudyReportBean implements Serializable {
    /**
     * Each section stays null until assigned, so a missing section must be checked before its
     * finish_percent is read.
     */
    public Video_study_report video_study_report;
    public Live_study_report live_study_report;
    public Paper_study_report paper_study_report;
    public Home_work_study_report home_work_study_report;

    public static class Home_work_study_report implements Serializable {
        /**
         * A String, not a number, so it must be parsed before any arithmetic; the same holds for
         * the other three sections.
         */
        public String finish_percent;
    }

    public static class Live_study_report implements Serializable {
        public String finish_percent;
    }

    public static class Paper_study_report implements Serializable {
        public String finish_percent;
    }

    public static class Video_study_report implements Serializable {
        public String finish_percent;
    }
}
