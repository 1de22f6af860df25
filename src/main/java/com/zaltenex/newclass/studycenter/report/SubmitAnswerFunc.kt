/*
 * Runs as a flatMap step after a paper is submitted. It looks up the user's answer record, fetches
 * that record's answer details, and stamps the result with the user answer id through
 * AnswerUserIdFunc. A null submit response, an empty record list or a missing key each yield an
 * empty response instead of an error.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.KeyHasher
import rx.Observable
import rx.functions.Func1

internal class SubmitAnswerFunc(val homeworkParams: HomeworkContract.HomeworkParams) : Func1<SCBaseResponseRes<Any>, Observable<out PaperQuestionAnswerDetailListRes>> {
    override fun call(scBaseResponseRes: SCBaseResponseRes<Any>): Observable<out PaperQuestionAnswerDetailListRes> {
        if (scBaseResponseRes.data == null) {
            return Observable.just(PaperQuestionAnswerDetailListRes())
        }
        // wrongCount goes where submitAnswers passes the homework id, and categoryId goes where it
        // passes packageIdType. Both flags are sent as 0.
        return DataApiFactory.getInstance().bookApi
                .getPaperUserAnswer(
                        homeworkParams.wrongCount,
                        AccountHelper.getToken(),
                        0,
                        0,
                        homeworkParams.categoryId
                ).flatMap {
                    if (it.data != null && it.data.list != null && !it.data.list.isEmpty()) {
                        // The record is keyed by wrongCount as a string, so 7 looks up "7".
                        val answerInfo = it.data.list["" + homeworkParams.wrongCount]
                        if (answerInfo != null) {
                            // toLong throws if id_str is not numeric. The error then reaches the
                            // subscriber's onError, which reports it as a submit error.
                            val userAnswerId = answerInfo.id_str.toLong()
                            val questionStr = KeyHasher.join(",", homeworkParams.questionIds)
                            return@flatMap DataApiFactory.getInstance().productApi
                                    .fetchPaperAnswerDetail(
                                            AccountHelper.getToken(),
                                            answerInfo.id_str,
                                            homeworkParams.correctCount.toLong(), 0,
                                            questionStr
                                    )
                                    .flatMap {
                                        AnswerUserIdFunc(userAnswerId, answerInfo).call(it)
                                    }
                        }
                    }
                    // This fallback also covers a record list that lacks the key.
                    return@flatMap Observable.just(PaperQuestionAnswerDetailListRes())
                }
    }
}
