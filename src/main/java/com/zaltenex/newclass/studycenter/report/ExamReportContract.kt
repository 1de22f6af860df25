/*
 * Declares the MVP contract for the exam report screen. The presenter loads a report, which can be
 * filtered by category and tab, and a knowledge-point category list. The view shows each result or
 * a load error.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.velrono.data.server.studycenter.response.SCSecondCategoryRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ExamReportContract {
    interface ExamReportView : BaseView {
        fun showExamReport(res: ExamReportDetailsRes)
        /**
         * The category result may be null, unlike the report passed to showExamReport.
         */
        fun showCategory(res: SCSecondCategoryRes?)
        fun showReportLoadError(throwable: Throwable)
    }

    interface ExamReportPresenter: PresenterLifecycle<ExamReportView> {
        /**
         * 考试报告
         */
        fun loadExamReport(sessionId: String, lessonId: Int, categoryId: Int?, tabId: String?, isFilter: Boolean)

        /**
         * 考试报告知识点列表
         */
        fun loadCategory(sessionId: String, isRefresh: Boolean, clientType: Int)

        /**
         * 设置当前知识点ID
         */
        fun selectTab(tabId: Int)
    }
}
