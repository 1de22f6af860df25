/*
 * Declares both sides of the course download list. The presenter loads either video resources or
 * teaching files for a course, refreshes the state of the rows being downloaded, and starts
 * downloads of chosen rows. The view receives the loaded rows or the error, whether any download
 * is active, and the outcome of a start.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.content.Context
import com.velrono.data.server.entity.Course
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * Contract between the course download list and its presenter.
 */
interface CourseDownloadContract {

    interface Presenter : PresenterLifecycle<View> {
        fun loadVideoResources(lessonType: Int, productId: Int, course: Course?, goodsId: Int)
        fun loadTeachingFiles(lessonType: Int, productId: Int, course: Course?, goodsId: Int, categoryId: Int)
        fun refreshDownloadInfo(downloading: MutableList<DownloadItem>)
        fun refreshMaterialDownloadInfo(downloading: MutableList<DownloadItem>)
        /**
         * A video download is given a target path, while a material download is given a Context
         * instead.
         */
        fun startVideoDownload(result: MutableList<DownloadItem>, path: String, course: Course?)
        fun startMaterialDownload(result: MutableList<DownloadItem>, context: Context, course: Course?)
    }

    interface View : BaseView {
        fun onGetDownloadListSuccess(result: List<DownloadItem>)
        fun onGetDownloadListFailure(error: Throwable)
        fun onRefreshDownloadInfo(hasActiveDownloads: Boolean)
        fun onStartDownload(result: Boolean)
    }
}
