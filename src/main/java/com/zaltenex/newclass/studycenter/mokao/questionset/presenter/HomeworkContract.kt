/*
 * Declares the view and presenter pair for a question-set homework screen with three independent
 * requests: the homework list for a goods id and phase, homework state for a list of lesson ids,
 * and the user's answer id for a paper item. Each request has its own success and error callback
 * on the view.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface HomeworkContract {
    interface HomeworkView : BaseView {
        fun showHomework(homeworkRes: SCQuestionSetHomeworkRes)
        fun showHomeworkError(throwable: Throwable)
        fun showSecondHomework(homeworkRes: SCQSHomeworkSecondRes)
        fun showSecondHomeworkError(throwable: Throwable)
        fun showUserAnswer(paperId: Any, itemId: Any, answerId: String)
        fun showUserAnswerIdError(throwable: Throwable)
    }

    interface HomeworkPresenter : PresenterLifecycle<HomeworkView> {
        fun loadHomework(goodsId: Int, phaseId: Int, type: Int, deep: Int, showLoading: Boolean)
        fun loadSecondHomework(phaseId: Int, phaseType: Int, deep: Int, lessonIds: List<Int>)
        fun loadUserAnswerId(paperId: Long, itemId: Long)
    }
}
