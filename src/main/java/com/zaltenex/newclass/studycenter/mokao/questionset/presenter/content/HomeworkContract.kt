/*
 * Declares the view and presenter for a question set's lesson list and paged homework list. Each
 * list has two presenter loads that differ only in which endpoint HomeworkPresenter calls, and
 * both feed the same view callbacks.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 考试问答集作业
 */
interface HomeworkContract {

    interface ViewContract : BaseView {
        fun showLessons(lessons: List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>)

        fun showHomework(homeworkRes: SCQuestionSetHomeworkRes)

        /**
         * Lesson-list failures arrive here, including unsuccessful replies wrapped as
         * ApiException.
         */
        fun showLoadError(e: Throwable)

        /**
         * Homework-list request errors arrive here.
         */
        fun showHomeworkError(e: Throwable)
    }

    interface PresenterContract : PresenterLifecycle<ViewContract> {
        fun loadLessons(categoryId: Int, questionSetId:Int,lessonIds:MutableList<Int>)

        fun loadLessonsWithProgress(categoryId: Int, questionSetId:Int,lessonIds:MutableList<Int>)

        fun loadHomework(categoryId: Int, questionSetId:Int,page:Int,isShowLoading: Boolean)

        fun loadHomeworkWithProgress(categoryId: Int, questionSetId:Int,page:Int,isShowLoading: Boolean)

    }

}
