/*
 * Copies server collection flags onto a caller's question list and passes the response on
 * unchanged. For a successful, non-empty response, every status is checked against every item, and
 * a match sets that item's isSubmitted to the status's isCollect. As a flatMap function, it wraps
 * the original result in a one-item Observable.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.SCQuestionCollectionStatus
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import rx.Observable
import rx.functions.Func1

class CollectStatusMapper(private val homeworkList: List<QuestionInfo>) :
    Func1<SCBaseResponseRes<List<SCQuestionCollectionStatus>>, Observable<out SCBaseResponseRes<List<SCQuestionCollectionStatus>>>> {
    override fun call(result: SCBaseResponseRes<List<SCQuestionCollectionStatus>>): Observable<out SCBaseResponseRes<List<SCQuestionCollectionStatus>>> {
        if (result.isSuccessful) {
            val statusList = result.data
            if (statusList != null && !statusList.isEmpty()) {
                for (collectionStatus in statusList) {
                    for (info in homeworkList) {
                        val homework = info.homework
                        if (homework != null) {
                            val id = homework.id
                            // The Long id is narrowed with toInt before it is compared with the
                            // question id. Items with a null homework or an id of zero or below
                            // are skipped. If two statuses match one item, the later status wins.
                            if (id > 0L && id.toInt() == collectionStatus.getQuestionId()) {
                                info.isSubmitted = collectionStatus.isCollect
                            }
                        }
                    }
                }
            }
        }
        return Observable.just(result)
    }
}
