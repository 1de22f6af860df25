package com.zaltenex.newclass.studycenter.coursedetail.download

import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.ui.material.MaterialDownloadItem

/**
 * One row of the course download list: a lesson video or a teaching file, with the server entry it
 * was built from.
 */
class DownloadItem {
    var lessonItem: LessonDownloadItem? = null
    var videoDto: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO? = null
    var materialItem: MaterialDownloadItem? = null
    var teachingFileDto: SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO? = null
}
