package com.zaltenex.newclass.studycenter.courseschedule.delegate

import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.db.entity.DBCourseScheduleStage
import com.velrono.data.db.entity.DBScheduleLesson

/**
 * Turns a stage from the server into the stored stage row with its lesson rows, so the lessons can
 * be synced with ScheduleLessonDbUtils.syncStageLessons.
 */
object StageMapper {

    /** Fills the stage and one lesson row for each of its lessons, each carrying the stage's unlock time. */
    fun fillStageWithLessons(
        dbStage: DBCourseScheduleStage, stage: StageDetailInfo, scheduleId: Int, scheduleName: String,
        stageGroupId: Int, stageGroupName: String, categoryId: Int, categoryName: String, goodsId: Int, sortNum: Int
    ) {
        dbStage.stageId = stage.stageId
        dbStage.stageName = stage.name
        dbStage.lessonNum = stage.lessonNum
        dbStage.learnedLessonNum = stage.learnedLessonNum
        dbStage.lessons = stage.lessons?.map { lesson ->
            DBScheduleLesson().also {
                ScheduleLessonDbUtils.fillLessonFromSchedule(
                    it, lesson, goodsId, scheduleId, scheduleName, stageGroupId, stageGroupName,
                    stage.stageId, stage.name, categoryId, categoryName
                )
                it.unlockTime = stage.safeUnlockTime
            }
        }
        fillStageCategory(dbStage, scheduleId, scheduleName, stageGroupId, stageGroupName, goodsId, sortNum)
    }

    /** Places the stage in its schedule and order; the stage row keeps no group, goods or names. */
    fun fillStageCategory(
        dbStage: DBCourseScheduleStage, scheduleId: Int, scheduleName: String,
        stageGroupId: Int, stageGroupName: String, goodsId: Int, sortNum: Int
    ) {
        dbStage.scheduleId = scheduleId.toLong()
        dbStage.sortNum = sortNum
    }
}
