/*
 * Reply carrying a paper's per-question answer details; the answer ids and the chapter report bean
 * have setters, so callers can attach them to the reply object.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PaperQuestionAnswerDetailListRes extends BaseRes {
    public PaperQuestionAnswerDetailList data;
    /**
     * The string id and the long id are separate fields, and setting one does not update the
     * other, so callers must keep them matching.
     */
    public String userAnswerIdStr;
    public long userAnswerId;
    /**
     * Private; it stays null until setReportByChapterBean is called or the field is filled.
     */
    private CSProReviewReportByChapterBean reportByChapterBean;

    public void setUserAnswerIdStr(String userAnswerIdStr) {
        this.userAnswerIdStr = userAnswerIdStr;
    }

    public void setUserAnswerId(long userAnswerId) {
        this.userAnswerId = userAnswerId;
    }

    public CSProReviewReportByChapterBean getReportByChapterBean() {
        return reportByChapterBean;
    }

    public void setReportByChapterBean(CSProReviewReportByChapterBean reportByChapterBean) {
        this.reportByChapterBean = reportByChapterBean;
    }
}
