/*
 * Sets a flag on an exam report, for use in Observable.map, saying whether any question has
 * isRight equal to 0 or 1. Paper groups are walked in order. The walk stops at the first such
 * question in any group. setErrorCount receives true if one is found and false if the groups are
 * null, empty or have no match. A null response, or a response with null data, is returned
 * untouched.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes.PaperDTO
import rx.functions.Func1

object ExamErrorCountMapper :
    Func1<SCBaseResponseRes<ExamReportDetailsRes>?, SCBaseResponseRes<ExamReportDetailsRes>> {
    override fun call(res: SCBaseResponseRes<ExamReportDetailsRes>?): SCBaseResponseRes<ExamReportDetailsRes>? {
        res?.data?.let { data ->
            val groupList: List<PaperDTO.GroupListDTO>? = data.paper?.groupList
            var errorGroup: PaperDTO.GroupListDTO? = null
            if (!groupList.isNullOrEmpty()) {
                for (group in groupList) {
                    val list: List<PaperDTO.GroupListDTO.QuestionListDTO>? = group.questionList
                    if (!list.isNullOrEmpty()) {
                        var error: PaperDTO.GroupListDTO.QuestionListDTO? = null
                        for (info in list) {
                            // Any other isRight value is passed over. The first match breaks the
                            // inner loop, and then the outer loop as well.
                            if (info.isRight == 0 || info.isRight == 1) {
                                error = info
                                break
                            }
                        }
                        if (error != null) {
                            errorGroup = group
                            break
                        }
                    }
                }
            }
            data.setErrorCount(errorGroup != null)
        }
        return res
    }
}
