/*
 * Declares the answer-detail screen: its view reuses the answer view unchanged, and its actions
 * add loadAnswerDetail, which returns the combined answer-detail request as an Observable for the
 * caller to subscribe to.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;

import rx.Observable;

/**
 * CSPro 答案详情 Contract
 */
public interface PaperAnswerDetailContract {

    interface PaperAnswerDetailView extends PaperQuestionAnswerContract.PaperQuestionAnswerView{

    }

    interface PaperAnswerDetailActions extends PaperQuestionAnswerContract{
        //答案解析接口
        Observable<PaperQuestionAnswerDetailListRes> loadAnswerDetail(String accessToken, String answerSheetId, Long questionId, Integer isPro, String sign,long chapterId,int chapter_test,long capterStudyId);
    }
}
