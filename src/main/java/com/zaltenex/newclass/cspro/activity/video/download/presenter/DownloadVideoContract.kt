/*
 * Declares a second presenter and view contract for downloads, organised around study paths and
 * lessons. It also declares a mutable parameter holder for single video download requests. The
 * presenter repeats the bulk start and refresh calls and adds startDownloadVideo, which takes a
 * type, the parameters, and an optional directory and brief value. The view is told about path
 * lists, selected items, state changes and errors.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import android.content.Context
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes.StudyPlanDetail
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface DownloadVideoContract {
    /**
     * Every field defaults to zero or an empty string, so a caller must set each field it relies
     * on before passing the object to startDownloadVideo.
     */
    class DownloadVideoParams {
        var priority = 0
        var name: String = ""
        var pathId = 0
        var url: String = ""
        var objId = 0

        var resourceType = 0
        var title: String = ""
    }

    interface DownloadVideoPresenter : PresenterLifecycle<DownloadVideoView> {
        fun startDownloadVideo(
            type: Int,
            params: DownloadVideoParams,
            directory: String?,
            brief: Int?
        )

        fun startDownload(selectBeans: List<CourseDownloadItem<*, *>>, context: Context)
        fun refreshDownloadState(listBeans: List<CourseDownloadItem<*, *>>)
        fun loadStudyPathItems(detailRes: List<StudyPlanDetail>)
    }

    interface DownloadVideoView : BaseView {
        fun showError(e: Throwable)
        fun showStudyPathList(pathLists: List<CourseDownloadItem<CSProDownloadLesson, *>>)
        fun onDownloadStateChanged(started: Boolean)
        fun showSelectedItems(list: List<CourseDownloadItem<*, *>>)
    }
}
