/*
 * Copies the user answer id and the answer info's string id onto a detail response, then re-emits
 * it.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.response.PaperAnswerInfo
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import rx.Observable
import rx.functions.Func1

internal class AnswerUserIdFunc(val userAnswerId: Long, val answerInfo: PaperAnswerInfo.AnswerInfo) : Func1<PaperQuestionAnswerDetailListRes, Observable<out PaperQuestionAnswerDetailListRes>> {
    override fun call(res: PaperQuestionAnswerDetailListRes): Observable<out PaperQuestionAnswerDetailListRes> {
        // The incoming response object is changed in place and emitted again, not copied.
        res.userAnswerId = userAnswerId
        res.userAnswerIdStr = answerInfo.id_str
        return Observable.just(res)
    }
}
