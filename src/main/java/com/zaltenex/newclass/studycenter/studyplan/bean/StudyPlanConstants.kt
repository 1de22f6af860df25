/*
 * Holds the default study plan type, 1, as a constant.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

object StudyPlanConstants {
    /**
     * 学习方案默认类型
     */
    const val DEFAULT_TYPE = 1
}
