/*
 * Declares the MVP contract for homework and handout question sets. The presenter loads a question
 * list, submits answers and stores request context in HomeworkParams. The view shows the list, the
 * answer details with a total score, or a load or submit error.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.entity.AnswerDetail
import com.velrono.data.server.response.HomeworkListRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface HomeworkContract {
    interface HomeworkView : BaseView {
        fun showHomeworkList(res: HomeworkListRes)
        fun showLoadError(throwable: Throwable)
        fun showSubmitError(throwable: Throwable)
        /**
         * JvmSuppressWildcards makes the Java signature take List<AnswerDetail> instead of List<?
         * extends AnswerDetail>, so Java implementers can override this method directly.
         */
        fun showAnswerDetails(details: List<@JvmSuppressWildcards AnswerDetail>, totalScore: Float ,sheetId: String?)
    }

    interface HomeworkPresenter : PresenterLifecycle<HomeworkView> {
        /**
         * 作业、讲义中心习题考试加载题目集合
         */
        fun loadHomeworkList(
            lessonId: Int,
            questionIds: ArrayList<Long>?,
            questionType: Int,
            keyword: String?,
            isRefresh: Boolean,
            pageSize: Int
        )

        /**
         * Takes the loaded HomeworkListRes with the lesson, paper and sheet identifiers, and
         * sheetId may be null.
         */
        fun submitAnswers(
            homeworkList: HomeworkListRes,
            lessonId: Int,
            paperId: Int,
            sheetId: String?,
            examType: Int
        )

        /**
         * 保存作业上下文信息
         */
        fun saveHomeworkParams(params: HomeworkParams)
    }

    /**
     * 作业请求参数
     */
    class HomeworkParams {
        /**
         * Nullable fields stay null until they are set, while the counts, times and categoryId
         * start at 0.
         */
        var status: Int?= null
        var pageIndex: Int?= null
        var questionIds: ArrayList<Long>? = null
        var questionType = 0
        var keyword: String? =null
        var subCategoryId: Int?= null
        var parentId: Int?= null
        var categoryId = 0
        var rank :Int ? = null
        var totalCount = 0 // 总数
        var doneCount = 0// 已完成数
        var correctCount = 0 // 正确数
        var wrongCount = 0// 错误数
        var score = 0 // 分数
        var timeUsed = 0 // 时间仅用
        var startTime: Long = 0
        var endTime: Long = 0
        var title: String? =null  //试卷名称
    }
}
