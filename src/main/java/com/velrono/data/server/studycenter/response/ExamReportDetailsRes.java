package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class ExamReportDetailsRes extends BaseRes {
    private String paper;
    private List<String> questionAnswerResultVoList;
    private boolean errorCount;
    private String epaper;
    private long updateDate;
    private String usetime;
    private String epaperLearningAdvice;
    private String advice;

    public String getPaper() {
        return paper;
    }

    public List<String> getQuestionAnswerResultVoList() {
        return questionAnswerResultVoList;
    }

    public boolean isErrorCount() {
        return errorCount;
    }

    public String getEpaper() {
        return epaper;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUsetime() {
        return usetime;
    }

    public String getEpaperLearningAdvice() {
        return epaperLearningAdvice;
    }

    public String getAdvice() {
        return advice;
    }

    public static class PaperDTO implements Serializable {
    }

    public static class ResultVoDTO implements Serializable {
    }
}
