/*
 * Sets a flag on a practice report, for use in Observable.map, saying whether
 * questionAnswerResultVoList holds an entry whose isRight is 1 or 0. The scan stops at the first
 * match. setErrorCount gets false for a null or empty list or no match. Null entries fail both
 * safe-call checks, and a response with null data is returned untouched.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes.ResultVoDTO
import rx.functions.Func1

object HomeworkErrorCountMapper :
    Func1<SCBaseResponseRes<ExamReportDetailsRes>, SCBaseResponseRes<ExamReportDetailsRes>> {
    override fun call(res: SCBaseResponseRes<ExamReportDetailsRes>): SCBaseResponseRes<ExamReportDetailsRes> {
        res.data?.let { data ->
            val resultList: List<ResultVoDTO?>? = data.questionAnswerResultVoList
            var errorResult: ResultVoDTO? = null
            if (!resultList.isNullOrEmpty()) {
                for (result in resultList) {
                    if (result?.isRight == 1 || result?.isRight == 0) {
                        errorResult = result
                        break
                    }
                }
            }
            data.setErrorCount(errorResult != null)
        }
        return res
    }
}
