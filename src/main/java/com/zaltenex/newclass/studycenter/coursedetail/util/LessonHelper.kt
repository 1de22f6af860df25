/*
 * Checks whether lessons carry any video URL and validates quality levels against a fixed set.
 */
package com.zaltenex.newclass.studycenter.coursedetail.util

import android.text.TextUtils
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.db.entity.DBScheduleLesson

object LessonHelper {

    /**
     * Allowed quality levels in ascending order; getMaxQualityLevel reads index 2, which is 15.
     */
    private val qualityLevels = arrayOf(1, 7, 15)

    fun getMaxQualityLevel(): Int = qualityLevels[2]

    fun hasScheduleVideoUrl(lesson: DBScheduleLesson): Boolean {
        return (!TextUtils.isEmpty(lesson.hdUrl) || !TextUtils.isEmpty(lesson.mdUrl)
                || !TextUtils.isEmpty(lesson.sdUrl))
    }

    /**
     * A null lesson counts as having no video URL.
     */
    fun hasLessonVideoUrl(lesson: DBLesson?): Boolean {
        return (lesson != null && (!TextUtils.isEmpty(lesson.hd_url) || !TextUtils.isEmpty(lesson.md_url)
                || !TextUtils.isEmpty(lesson.sd_url)))
    }

    fun isQualityLevel(level: Int): Boolean {
        return qualityLevels.contains(level)
    }
}
