/*
 * Container that gathers four separately set parts of a study overview: the target, the history
 * list, the study log and the review list. Each field starts null and is set on its own, so
 * readers must handle any of them being absent; nothing here loads, merges or validates data.
 */
package com.zaltenex.newclass.cspro.model;

import com.velrono.data.server.cspro.entity.CSProHistoryBean;
import com.velrono.data.server.cspro.entity.CSProReviewListBean;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;

import java.util.List;

public class StudyOverviewModel {

    private CSProTargetRes.TargetBean target;
    /**
     * The getter returns the same list reference the setter received, so changes made through
     * either caller are shared.
     */
    private List<CSProHistoryBean> historyList;
    private CSProStudyLogRes.StudyLogDataBean studyLog;
    private CSProReviewListBean reviewList;

    public void setTarget(CSProTargetRes.TargetBean target) {
        this.target = target;
    }

    public List<CSProHistoryBean> getHistoryList() {
        return historyList;
    }

    public CSProStudyLogRes.StudyLogDataBean getStudyLog() {
        return studyLog;
    }

    public CSProTargetRes.TargetBean getTarget() {
        return target;
    }

    public void setHistoryList(List<CSProHistoryBean> historyList) {
        this.historyList = historyList;
    }

    public void setStudyLog(CSProStudyLogRes.StudyLogDataBean studyLog) {
        this.studyLog = studyLog;
    }

    public CSProReviewListBean getReviewList() {
        return reviewList;
    }

    public void setReviewList(CSProReviewListBean reviewList) {
        this.reviewList = reviewList;
    }
}
