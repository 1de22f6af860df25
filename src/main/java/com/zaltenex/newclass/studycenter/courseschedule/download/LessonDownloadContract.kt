/*
 * Declares the presenter and view for a lesson download screen. The presenter loads a stage's
 * lessons, starts downloads for a list of items and refreshes their download info. The view
 * receives the lesson list, errors, the outcome of a download request and download-state changes.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.content.Context
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface LessonDownloadContract {

    interface LessonDownloadPresenter : PresenterLifecycle<LessonDownloadView> {
        fun loadLessons(context: Context,goodsId: Int, intentCourseSchedule: IntentCourseSchedule, mCurrentStage: IntentStage)
        fun startDownload(context: Context, list: List<CourseScheduleDownloadItem>, goodsId: Int, mIntentCourseSchedule: IntentCourseSchedule)
        fun updateDownloadInfo(list: List<CourseScheduleDownloadItem>)

    }

    interface LessonDownloadView: BaseView {
        fun showError(throwable: Throwable)
        fun showLessonList(list: MutableList<CourseScheduleDownloadItem>)
        fun showDownloadResult(success: Boolean)
        fun onDownloadStateChanged(success: Boolean)
    }
}
