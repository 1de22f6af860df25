/*
 * Two study plan type values, 1 and 2, as constants.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

/**
* 学习方案类型
* */
object StudyPlanTypeConstants {
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
}
