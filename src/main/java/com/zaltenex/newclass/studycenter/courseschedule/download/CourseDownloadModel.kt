/*
 * Holds up to four optional download sources for a course entry: a schedule lesson item, a
 * material item, a video resource and a teaching-file resource. Each one is mutable and null by
 * default.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes
import com.zaltenex.newclass.ui.material.MaterialDownloadItem

data class CourseDownloadModel(
    var mLessonDownloadBean: CourseScheduleDownloadItem? = null,
    var mMaterialDetailDownloadBean: MaterialDownloadItem? = null,
    var mVideoRes: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO? = null,
    var mTeachingRes: SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO? = null,
)
