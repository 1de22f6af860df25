package com.zaltenex.newclass.download.contract

import com.velrono.data.db.entity.DBLesson
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem

/**
 * A downloaded lesson in a download tree: its stored lesson, when there is one, and its download
 * item.
 */
class LessonDownloadWrapper(var lesson: DBLesson?, var studyInfo: LessonDownloadItem?)
