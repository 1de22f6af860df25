package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;

import java.util.ArrayList;
import java.util.List;

public class SCNewReportRes extends BaseRes {
    private String afterDate;
    private String beforeDate;
    private List<UsetimeCountVo> usetimeCountVoList;
    private String currentReport;
    private String minDate;
    private String boundaryDate;

    public String getAfterDate() {
        return afterDate;
    }

    public String getBeforeDate() {
        return beforeDate;
    }

    public List<UsetimeCountVo> getUsetimeCountVoList() {
        return usetimeCountVoList;
    }

    public String getCurrentReport() {
        return currentReport;
    }

    public String getMinDate() {
        return minDate;
    }

    public String getBoundaryDate() {
        return boundaryDate;
    }

    /**
     * One chart bar per period, in the list's order, so a bar's index is its period's index.
     * timeType 0, 1 and 2 label the bars by day, week and month; the current period reads 今天,
     * 本周 or 本月. A period that starts before minDate (same date pattern) keeps its bar at 0.
     */
    public List<CSProStudyLengthBean> transform(int timeType, String minDate) {
        if (usetimeCountVoList == null) {
            return null;
        }
        List<CSProStudyLengthBean> beans = new ArrayList<>();
        for (UsetimeCountVo vo : usetimeCountVoList) {
            CSProStudyLengthBean bean = new CSProStudyLengthBean();
            String label = timeType == 2 ? vo.monthStr : timeType == 1 ? vo.weekStr : vo.dateStr;
            if (vo.isCurrentData) {
                label = timeType == 2 ? "本月" : timeType == 1 ? "本周" : "今天";
            }
            bean.setShowTime(label);
            boolean beforeMin = minDate != null && vo.date != null && vo.date.compareTo(minDate) < 0;
            long minutes = beforeMin ? 0 : vo.allUsetime;
            bean.setStudyLength(String.valueOf(minutes));
            bean.setRealStudyLength(minutes * 60);
            beans.add(bean);
        }
        return beans;
    }

    /** Study minutes of one day, week or month. */
    public static class UsetimeCountVo {
        private String date;
        private boolean isCurrentData;
        private long allUsetime;
        private String dateStr;
        private String weekStr;
        private String monthStr;

        public boolean isCurrentData() {
            return isCurrentData;
        }

        public long getAllUsetime() {
            return allUsetime;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getWeekStr() {
            return weekStr;
        }

        public String getMonthStr() {
            return monthStr;
        }
    }
}
