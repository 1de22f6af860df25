package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import java.io.Serializable;

public class SCNewReportProgressRes extends BaseRes {
    private CategoryStudyReportDTO categoryStudyReport;
    private String studyAdvice;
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

            public int getLessonCount() {
                return lessonCount;
            }

            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return null;
            }
        }

        public static class HomeWorkStudyReportDTO implements Serializable {
            private int questionCount;

            public int getQuestionCount() {
                return questionCount;
            }

            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return null;
            }
        }

        public static class LiveStudyReportDTO implements Serializable {
            private int lessonCount;

            public int getLessonCount() {
                return lessonCount;
            }

            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return null;
            }
        }

        public static class PaperStudyReportDTO implements Serializable {
            private int totalPaperCount;

            public int getTotalPaperCount() {
                return totalPaperCount;
            }

            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return null;
            }
        }

        public static class VideoStudyReportDTO implements Serializable {
            private int lessonCount;

            public int getLessonCount() {
                return lessonCount;
            }

            public CSProStudyReportDailyBean.StudyPathProgressReport transform() {
                return null;
            }
        }
    }
}
