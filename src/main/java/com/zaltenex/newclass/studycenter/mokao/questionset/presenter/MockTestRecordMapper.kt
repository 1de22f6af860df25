/*
 * Enriches each item of a mock-test response in place with data held on the device, then returns
 * the same response. For every item it queries local question records by paper id, source 2 and
 * the current uid. A matching record supplies the answered count, last position, do mode and
 * record flag. Items whose start time lies in the future also get their reserve state from
 * PrefStore.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.service.ServiceFactory
import rx.functions.Func1

object MockTestRecordMapper : Func1<SCMockTestRes?, SCMockTestRes?> {

    override fun call(scMockTestRes: SCMockTestRes?): SCMockTestRes? {
        scMockTestRes?.data?.forEach { dto ->
            val studyDao = DataApiFactory.getInstance().getLocalDbApi()
            val dbQuestionRecord = DBQuestionRecord()
            dbQuestionRecord.paperId = dto.paperId
            dbQuestionRecord.source = 2
            dbQuestionRecord.userId = ServiceFactory.getAccountService().uid
            // Only the first returned record is used, and only when its paperId matches the
            // item's.
            studyDao.getQuestionRecords(dbQuestionRecord)?.let { questionRecord ->
                if (questionRecord.isNotEmpty() && questionRecord[0].paperId == dto.paperId) {
                    val gson = Gson()
                    val questions = gson.fromJson<ArrayList<QuestionInfo>>(questionRecord[0].recordJson,
                            object : TypeToken<ArrayList<QuestionInfo>>() {}.type)
                    // Counts topics with a non-null userAnswer across all saved questions; for
                    // example, two questions with 3 and 1 answered topics give recordCount 4.
                    var count = 0
                    questions.forEach { question ->
                        question.homework?.topicList?.forEach { answer ->
                            answer.userAnswer?.let {
                                count += 1
                            }
                        }
                    }
                    dto.recordCount = count
                    dto.recordQuestionPosition = questionRecord[0].safeLastPosition
                    dto.setHasHomeworkRecord(true)
                    dto.doMode = questionRecord[0].safeDoMode
                }
            }

            val mockStartTime = dto.mockStartTime
            // 未开始模考的预约按钮状态
            val currentTime = System.currentTimeMillis()
            // Reserve state is set only when the start time is positive and later than now; a past
            // or zero start time leaves it unchanged.
            if (mockStartTime > 0 && mockStartTime > currentTime) {
                dto.setReserve(PrefStore.getInstance().isBooleanKeySet(dto.reserveKey))
            }
        }
        return scMockTestRes
    }
}
