/*
 * Declares the contract between a download screen built from study-plan details and its presenter.
 * The presenter turns details into download items, starts downloads for the selected items and
 * refreshes their state. The view receives the resulting lists, a started flag or an error through
 * the callbacks below.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import android.content.Context
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes.StudyPlanDetail
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class DownloadContract {
    interface DownloadPresenter : PresenterLifecycle<DownloadView> {
        fun startDownload(selectBeans: List<CourseDownloadItem<*, *>>, context: Context)
        fun refreshDownloadState(listBeans: List<CourseDownloadItem<*, *>>)
        fun loadDownloadItems(detailRes: List<StudyPlanDetail>)
    }

    interface DownloadView : BaseView {
        fun showError2(e: Throwable)
        /**
         * Each item pairs a CSProDownloadItem value with the StudyPlanDetail it was built from.
         */
        fun showDetailList(detaiLists: List<CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>>)
        fun onDownloadStarted(started: Boolean)
        fun showMaterials(list: List<CourseDownloadItem<*, *>>)
    }
}
