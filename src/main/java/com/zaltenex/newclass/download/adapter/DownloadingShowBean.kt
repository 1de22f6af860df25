/*
 * Holds one row's data for DownloadingAdapter as optional source objects, and the adapter reads
 * the ones that match its mode. The four properties below are aliases that get and set the same
 * constructor fields. Writing through either name therefore changes equals and hashCode, since
 * data-class equality compares all six constructor fields.
 */
package com.zaltenex.newclass.download.adapter

import com.velrono.data.db.entity.DBCSProVideo
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.halzhang.android.download.MyDownloadInfo

data class DownloadingShowBean(var mMyDownloadInfo: MyDownloadInfo? = null,
                               var mLessonDownload: LessonDownloadItem? = null,
                               var mCsprovideo: DBCSProVideo? = null,
                               var mMaterialDetailDownloadBean: MaterialDownloadItem? = null,
                               var mCSProMaterialDownloadBean: CSProDownloadItem? = null,
                               var mScheduleLessonDownloadBean: CourseScheduleDownloadItem? = null) {
    /**
     * Has no backing field of its own and reads and writes mMyDownloadInfo.
     */
    var downloadInfo: MyDownloadInfo?
        get() = mMyDownloadInfo
        set(value) { mMyDownloadInfo = value }
    var lessonDownload: LessonDownloadItem?
        get() = mLessonDownload
        set(value) { mLessonDownload = value }
    var materialDownload: MaterialDownloadItem?
        get() = mMaterialDetailDownloadBean
        set(value) { mMaterialDetailDownloadBean = value }
    var csProMaterialDownload: CSProDownloadItem?
        get() = mCSProMaterialDownloadBean
        set(value) { mCSProMaterialDownloadBean = value }
}
