/*
 * Turns a paper answer lookup into a request for that paper's answer details, and is used as a
 * flatMap step. It picks the record keyed by the homework id and fetches its details, limited to
 * the homework list's question ids. If the data, the list or the key is missing, it emits an empty
 * response instead of an error.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperAnswerInfoRes
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.KeyHasher
import rx.Observable
import rx.functions.Func1

internal class AnswerInfoFunc(val id: Int, val homeworkListRes: HomeworkListRes) : Func1<PaperAnswerInfoRes, Observable<out PaperQuestionAnswerDetailListRes>> {
    override fun call(res: PaperAnswerInfoRes): Observable<out PaperQuestionAnswerDetailListRes> {
        // The map key is the id as a string, so id 12 looks up "12".
        if (res.data != null
                && res.data.list != null
                && !res.data.list.isEmpty()
                && res.data.list.containsKey("" + id)
        ) {
            val answerInfoBean = res.data.list["" + id]
            if (answerInfoBean != null) {
                // The question ids are joined with commas to form the detail request's filter.
                val joinIds = KeyHasher.join(",", homeworkListRes.ids)
                return DataApiFactory.getInstance().productApi.fetchPaperAnswerDetail(AccountHelper.getToken(), answerInfoBean.id_str, null, null, joinIds)
            }
        }
        // This is the fallback for every missing-data case, so downstream code always gets a
        // value, with data left unset.
        return Observable.just(PaperQuestionAnswerDetailListRes())
    }
}
