/*
 * Defines the MVP contract for the study week report. The presenter loads one of four things: a
 * single report, a pair of reports for this week and the previous week, progress, or a week
 * summary. It hands each result to the view through a matching show or error callback.
 * WeekReportData holds the pair, and either side may be null.
 */
package com.zaltenex.newclass.studycenter.studyreport.weekreport

import com.velrono.data.server.study.response.SCNewReportProgressRes
import com.velrono.data.server.study.response.SCNewReportRes
import com.velrono.data.server.study.response.SCNewReportWeekRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ReportWeekContract {

    interface View2 : BaseView {
        fun showReport(data: SCNewReportRes, isCompare: Boolean, weekIndex: Int)

        /**
         * The flag is named lastWeek here, but WeekReportPresenter passes its isCompare argument
         * into it.
         */
        fun showReportError(e: Throwable, lastWeek: Boolean)

        fun showProgress(data: SCNewReportProgressRes)

        fun showProgressError(e: Throwable)

        fun showWeekReport(data: SCNewReportWeekRes)

        fun showWeekError(e: Throwable)

        fun showWeekReportData(report: WeekReportData)

        fun showCompareError(e: Throwable);
    }

    interface Presenter : PresenterLifecycle<View2> {
        /**
         * WeekReportPresenter names these parameters id, curDate, type and subType and forwards
         * them in that order to the report request.
         */
        fun loadReport(courseId: Int, curDate: String, userId: Int, type: Int)

        fun loadReportAndCompare(courseId: Int, curDate: String, userId: Int, type: Int,
                                 isCompare: Boolean, weekIndex: Int)

        fun loadProgress(courseId: Int, userId: Int, type: Int)

        fun loadWeekReport(courseId: Int, userId: Int)
    }

    /**
     *    两份数据：本周 & 上周
     */
    data class WeekReportData(
            var currentWeek: SCNewReportRes?,
            var lastWeek: SCNewReportRes?
    )

}
