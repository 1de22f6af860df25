package com.velrono.data.server.cspro.response;

import java.io.Serializable;
import java.util.List;

/**
 * The study plan's category advice: flag 1 asks to show it, with the days left to the exam, each
 * category's pass, completion and correct rates (in percent) and the category recommended to focus
 * on.
 */
public class CSProCategoryTips implements Serializable {
    private int flag;
    private int examSpan;
    private List<ReportInfo> reportInfo;
    private int recommondCategoryId;
    private String recommondCategoryName;

    public int getFlag() {
        return flag;
    }

    public int getExamSpan() {
        return examSpan;
    }

    public List<ReportInfo> getReportInfo() {
        return reportInfo;
    }

    public int getRecommondCategoryId() {
        return recommondCategoryId;
    }

    public String getRecommondCategoryName() {
        return recommondCategoryName;
    }

    public static class ReportInfo implements Serializable {
        private String categoryName;
        private int categoryId;
        private int passRate;
        private int completeRate;
        private int rightRate;

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getPassRate() {
            return passRate;
        }

        public int getCompleteRate() {
            return completeRate;
        }

        public int getRightRate() {
            return rightRate;
        }
    }
}
