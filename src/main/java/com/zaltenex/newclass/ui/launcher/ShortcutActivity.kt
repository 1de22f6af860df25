/*
 * Acts as a shortcut entry point that dispatches on the intent action and then closes itself. The
 * FAQ and offline actions launch their screens from the application context and finish at once.
 * The resume action requests the user's last study record, converts it with LastVideoLogMapper,
 * and opens the matching course detail screen before finishing. Any other action, including a null
 * one, finishes immediately without showing anything.
 */
package com.zaltenex.newclass.ui.launcher

import android.app.Activity
import android.os.Bundle
import com.velrono.data.DataApiFactory
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean
import com.zaltenex.newclass.download.AlreadyDownloadActivity
import com.zaltenex.newclass.faq.FaqGroupListActivity
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity
import com.zaltenex.newclass.utils.SessionHelper
import com.yy.android.educommon.log.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ShortcutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        when (intent.action) {
            // 继续上次学习
            "com.zaltenex.newclass.action.GOONPlAY" -> {
                resumeLastStudy()
                return
            }

            "com.zaltenex.newclass.action.VIEW_FAQ" -> {
                FaqGroupListActivity.start(applicationContext)
                finish()
                return
            }

            "com.zaltenex.newclass.action.VIEW_OFFLINE" -> {
                AlreadyDownloadActivity.launch(applicationContext)
                finish()
                return
            }
        }
        // Reached only for unrecognised actions, because every handled branch returns before this
        // line.
        finish()
    }

    private fun resumeLastStudy() {
        // The request uses the session token. The network call and mapping run on the IO
        // scheduler, while the callbacks run on the main thread, where the activities are started
        // and finish is called.
        DataApiFactory.getInstance().bookApi.getLastUserGoodsVideoLog(SessionHelper.getToken())/*请求最后一条学习记录*/
                .flatMap(LastVideoLogMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lastUserGoodsVideoLog: ShowLastUserGoodsVideoLogBean? ->
                    // 跳转到相应界面
                    if (lastUserGoodsVideoLog != null) {// 跳转到相应界面
                        // A positive scheduleId marks a record that belongs to a course schedule.
                        // The schedule and stage are rebuilt with empty names, and the stage
                        // detail screen opens at the saved lesson and resource, with zeros for the
                        // remaining arguments. For example, scheduleId 0 with isCourseLive true
                        // takes the live branch instead.
                        if (lastUserGoodsVideoLog.scheduleId > 0) {
                            val iSchedule = IntentCourseSchedule()
                            iSchedule.scheduleId = lastUserGoodsVideoLog.scheduleId
                            iSchedule.categoryId = lastUserGoodsVideoLog.category
                            iSchedule.categoryName = ""
                            iSchedule.goodsId = lastUserGoodsVideoLog.goodsId

                            val iStage = IntentStage()
                            iStage.stageGroupId = lastUserGoodsVideoLog.stageGroupId
                            iStage.stageGroupName = ""
                            iStage.stageId = lastUserGoodsVideoLog.stageId
                            iStage.stageName = ""

                            CourseScheduleStageDetailActivity.start(this,
                                    iSchedule,
                                    iStage,
                                    lastUserGoodsVideoLog.goodsId,
                                    lastUserGoodsVideoLog.secondCategory,
                                    lastUserGoodsVideoLog.category,
                                    0L,
                                    0, lastUserGoodsVideoLog.lessonId, lastUserGoodsVideoLog.resourceId, 0, 0
                            )
                        } else if (lastUserGoodsVideoLog.isCourseLive) {//是否是直播课
                            // liveProductId is converted with toInt for this call, and the live
                            // screen opens at the saved lesson.
                            CourseLiveDetailActivity.start(
                                    this,
                                    lastUserGoodsVideoLog.liveProductId.toInt(),
                                    lastUserGoodsVideoLog.category,
                                    lastUserGoodsVideoLog.goodsId,
                                    lastUserGoodsVideoLog.courseName,
                                    lastUserGoodsVideoLog.secondCategory,
                                    lastUserGoodsVideoLog.lessonId
                            )
                        } else {
                            // A record that is neither scheduled nor live is treated as a recorded
                            // course and opened by courseId.
                            CourseRecordDetailActivity.start(
                                    this,
                                    lastUserGoodsVideoLog.courseId,
                                    lastUserGoodsVideoLog.category,
                                    lastUserGoodsVideoLog.goodsId,
                                    lastUserGoodsVideoLog.courseName,
                                    lastUserGoodsVideoLog.secondCategory,
                                    lastUserGoodsVideoLog.lessonId
                            )
                        }
                    }

                    // Runs for null records too, so a missing last record simply closes the
                    // shortcut with nothing opened.
                    finish()
                }) { throwable -> Logger.error(this, throwable);finish() }
    }
}
