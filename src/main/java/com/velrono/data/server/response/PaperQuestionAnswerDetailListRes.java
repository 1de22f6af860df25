package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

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
        public HashMap<String,PaperQuestionAnswerDetailList.PaperAnswerDetail> userAnswerDetailList;
        public Data.Feedback feedback;
        public List<PaperQuestionAnswerDetailList.WrongQuestion> wrongQuestionList;
        public Data.AnswerInfo answerInfo;

        public static class AnswerInfo implements Serializable {
        }

        public static class Feedback implements Serializable {
            public List<com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean> knowledgeList;
        }
    }
}
