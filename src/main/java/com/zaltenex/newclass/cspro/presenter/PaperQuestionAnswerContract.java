/*
 * Declares the answer-analysis screen: the view shows a loaded answer-detail response or the error
 * that stopped it, and the action submits a paper with its scoring and answer-sheet parameters.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.ArrayList;

/**
 * CSPro 答案分析 Contract
 */
public interface PaperQuestionAnswerContract {

    interface PaperQuestionAnswerView extends BaseView {
        void showAnswerDetail(PaperQuestionAnswerDetailListRes data);

        void showAnswerDetailError(Throwable throwable);
    }

    interface PaperQuestionAnswerActions {
        //提交试卷接口
        void loadAnswerDetail(String accessToken, int submitType, int isPaper, int isSpecial, long paperId, long rank, String params, long chapterId, Integer totalScore, Integer saveType, Long rightRate, Integer collect, ArrayList<Long> answerSheetTempIds, int mode, String sign, Integer soloPaper);
    }
}
