/*
 * Accepts a list of lesson download items, including null, and does nothing with it, for RxJava
 * subscriptions that need an onNext callback but ignore the results.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import rx.functions.Action1

internal object NoOpNextAction :
    Action1<List<CourseDownloadItem<CSProDownloadLesson, CSProStudyPlanDetailRes.StudyPlanDetail>>> {
    override fun call(t: List<CourseDownloadItem<CSProDownloadLesson, CSProStudyPlanDetailRes.StudyPlanDetail>>?) {
    }
}
