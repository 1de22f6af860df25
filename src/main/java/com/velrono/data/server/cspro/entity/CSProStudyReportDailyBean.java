/*
 * Holds a daily study report: per-study-path progress rows, a week summary built from per-day
 * knowledge snapshots, the current knowledge progress, a pass rate and a tip in plain and HTML
 * form. Only StudyPathProgressReport computes anything, and it derives its finish percentage once,
 * at construction. Every type implements Serializable, so the whole report and its nested lists
 * can be serialised together.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProStudyReportDailyBean implements Serializable {
    private List<StudyPathProgressReport> studyPathProgressReport;
    private KnowledgeWeekReport knowledgeWeekReport;
    private String tipsHtml;
    private String tips;
    private KnowledgeProgressReport knowledgeProgressReport;
    private PassRate passRate;

    public List<StudyPathProgressReport> getStudyPathProgressReport() {
        return studyPathProgressReport;
    }

    public KnowledgeWeekReport getKnowledgeWeekReport() {
        return knowledgeWeekReport;
    }

    public String getTipsHtml() {
        return tipsHtml;
    }

    public String getTips() {
        return tips;
    }

    public KnowledgeProgressReport getKnowledgeProgressReport() {
        return knowledgeProgressReport;
    }

    public PassRate getPassRate() {
        return passRate;
    }

    /**
     * One snapshot of knowledge mastery; it serves both as the current report and as each day's
     * entry in KnowledgeWeekReport.dayStudyKnowledge.
     */
    public static class KnowledgeProgressReport implements Serializable {
        private int notMasteredKnowledgeRate;
        private int improvingKnowledgeRate;
        private int masteryKnowledgeRate;
        /**
         * These two counts are float while the other counts are int, so comparing them with
         * KnowledgeWeekReport's int totals needs a conversion.
         */
        private float masteryKnowledgeCount;
        private float totalKnowledgeCount;
        private String date;
        private int notMasteredKnowledgeCount;
        private int improvingKnowledgeCount;

        public int getNotMasteredKnowledgeRate() {
            return notMasteredKnowledgeRate;
        }

        public int getImprovingKnowledgeRate() {
            return improvingKnowledgeRate;
        }

        public int getMasteryKnowledgeRate() {
            return masteryKnowledgeRate;
        }

        public float getMasteryKnowledgeCount() {
            return masteryKnowledgeCount;
        }

        public float getTotalKnowledgeCount() {
            return totalKnowledgeCount;
        }

        public String getDate() {
            return date;
        }

        public int getNotMasteredKnowledgeCount() {
            return notMasteredKnowledgeCount;
        }

        public int getImprovingKnowledgeCount() {
            return improvingKnowledgeCount;
        }
    }

    /**
     * The week totals sit beside the per-day list, and nothing here sums the list into them.
     */
    public static class KnowledgeWeekReport implements Serializable {
        private List<KnowledgeProgressReport> dayStudyKnowledge;
        private int totalKnowledgeCount;
        private int masteryKnowledgeCount;
        private int improvingKnowledgeCount;
        private int notMasteredKnowledgeCount;

        public List<KnowledgeProgressReport> getDayStudyKnowledge() {
            return dayStudyKnowledge;
        }

        public int getTotalKnowledgeCount() {
            return totalKnowledgeCount;
        }

        public int getMasteryKnowledgeCount() {
            return masteryKnowledgeCount;
        }

        public int getImprovingKnowledgeCount() {
            return improvingKnowledgeCount;
        }

        public int getNotMasteredKnowledgeCount() {
            return notMasteredKnowledgeCount;
        }
    }

    /**
     * Reading the figure takes two calls with the same name: bean.getPassRate().getPassRate().
     */
    public static class PassRate implements Serializable {
        private float passRate;
        private String tips;

        public float getPassRate() {
            return passRate;
        }

        public String getTips() {
            return tips;
        }
    }

    /**
     * The no-argument constructor leaves finishRate at 0, and no setter recomputes it later.
     */
    public static class StudyPathProgressReport implements Serializable {
        private int type;
        private String name;
        private int totalCount;
        private int finishCount;
        private int finishRate;

        public StudyPathProgressReport() {
        }

        /** A row of type (its unit) and name, with the finished share of total as a whole percent. */
        public StudyPathProgressReport(int type, String name, int totalCount, int finishCount) {
            this.type = type;
            this.name = name;
            this.totalCount = totalCount;
            this.finishCount = finishCount;
            // Integer division truncates, so 3 of 8 gives 300 / 8 = 37. A totalCount of zero or
            // below yields 0 rather than dividing by zero. The result is not clamped, so a
            // finishCount above totalCount gives more than 100. finishCount * 100 is computed in
            // int, so finishCount must stay below about 21 million.
            this.finishRate = totalCount > 0 ? finishCount * 100 / totalCount : 0;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getFinishRate() {
            return finishRate;
        }
    }
}
