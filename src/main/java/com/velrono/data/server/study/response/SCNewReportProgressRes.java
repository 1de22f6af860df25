/*
 * Study progress reply with its values on the reply itself: per-kind reports under
 * categoryStudyReport, plus advice text, an unfinished count and an overall progress. Each of the
 * five kind DTOs turns itself into a CSProStudyReportDailyBean.StudyPathProgressReport through
 * transform, passing a type code, a Chinese label, the total and the studied count.
 */
package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import java.io.Serializable;

public class SCNewReportProgressRes extends BaseRes {
    private CategoryStudyReportDTO categoryStudyReport;
    private String studyAdvice;
    /**
     * A boxed Integer that may be null, while studyProgress is an int that reads 0 when unset;
     * unboxing a null throws.
     */
    private Integer unFinishCount;
    private int studyProgress;

    public CategoryStudyReportDTO getCategoryStudyReport() {
        return categoryStudyReport;
    }

    public String getStudyAdvice() {
        return studyAdvice;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public Integer getUnFinishCount() {
        return unFinishCount;
    }

    /**
     * Any of the five reports may be null if never filled, so check each one before calling
     * transform.
     */
    public static class CategoryStudyReportDTO implements Serializable {
        private CategoryStudyReportDTO.VideoStudyReportDTO videoStudyReport;
        private CategoryStudyReportDTO.LiveStudyReportDTO liveStudyReport;
        private CategoryStudyReportDTO.AudioStudyReportDTO audioStudyReport;
        private CategoryStudyReportDTO.HomeWorkStudyReportDTO homeWorkStudyReport;
        private CategoryStudyReportDTO.PaperStudyReportDTO paperStudyReport;

        public CategoryStudyReportDTO.VideoStudyReportDTO getVideoStudyReport() {
            return videoStudyReport;
        }

        public CategoryStudyReportDTO.LiveStudyReportDTO getLiveStudyReport() {
            return liveStudyReport;
        }

        public CategoryStudyReportDTO.AudioStudyReportDTO getAudioStudyReport() {
            return audioStudyReport;
        }

        public CategoryStudyReportDTO.HomeWorkStudyReportDTO getHomeWorkStudyReport() {
            return homeWorkStudyReport;
        }

        public CategoryStudyReportDTO.PaperStudyReportDTO getPaperStudyReport() {
            return paperStudyReport;
        }

        public static class AudioStudyReportDTO implements Serializable {
            private int lessonCount;
            private int studyLessonCount;

            public int getLessonCount() {
                return lessonCount;
            }

            /**
             * Builds a fresh progress entry on each call: code 1, label 音频课, total lessonCount,
             * done studyLessonCount; for example 10 and 4 give (1, 音频课, 10, 4).
             */
            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return new CSProStudyReportDailyBean.StudyPathProgressReport(1, "音频课", lessonCount, studyLessonCount);
            }
        }

        public static class HomeWorkStudyReportDTO implements Serializable {
            private int questionCount;
            private int studyQuestionCount;

            public int getQuestionCount() {
                return questionCount;
            }

            /**
             * Uses code 4 and counts questions, not lessons: 30 questions with 12 done give (4,
             * 课后作业, 30, 12).
             */
            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return new CSProStudyReportDailyBean.StudyPathProgressReport(4, "课后作业", questionCount, studyQuestionCount);
            }
        }

        public static class LiveStudyReportDTO implements Serializable {
            private int lessonCount;
            private int studyLessonCount;

            public int getLessonCount() {
                return lessonCount;
            }

            /**
             * Shares code 1 with the audio and video reports, so only the label 直播课 tells them
             * apart in the result.
             */
            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return new CSProStudyReportDailyBean.StudyPathProgressReport(1, "直播课", lessonCount, studyLessonCount);
            }
        }

        public static class PaperStudyReportDTO implements Serializable {
            private int totalPaperCount;
            private int studyPaperCount;

            public int getTotalPaperCount() {
                return totalPaperCount;
            }

            /**
             * Code 3 with the paper counts: 5 papers with 2 studied give (3, 测评试卷, 5, 2).
             */
            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return new CSProStudyReportDailyBean.StudyPathProgressReport(3, "测评试卷", totalPaperCount, studyPaperCount);
            }
        }

        public static class VideoStudyReportDTO implements Serializable {
            private int lessonCount;
            private int studyLessonCount;

            public int getLessonCount() {
                return lessonCount;
            }

            /**
             * Code 1 again, labelled 录播课; studyLessonCount has no getter, so transform is the only
             * way it leaves this object.
             */
            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return new CSProStudyReportDailyBean.StudyPathProgressReport(1, "录播课", lessonCount, studyLessonCount);
            }
        }
    }
}
