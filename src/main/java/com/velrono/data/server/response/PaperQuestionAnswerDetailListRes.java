package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import java.io.Serializable;

public class PaperQuestionAnswerDetailListRes extends BaseRes {
    public Data data;
    public String userAnswerIdStr;
    public long userAnswerId;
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

    public static class Data implements Serializable {
    }
}
