/*
 * Compile-time string constants holding the Chinese names of the course detail tabs, such as
 * course description, homework, question bank and e-book.
 */
package com.zaltenex.newclass.studycenter.coursedetail.util

object CourseTabNames {
    const val TAB_COURSE_DESCRIPTION = "课程说明"
    const val TAB_PRE_CLASS_PREPARATION = "课前准备"
    const val TAB_STUDY_REPORT = "学习报告"
    const val TAB_COURSE_QA = "课程答疑"
    const val TAB_CLASS_PRACTICE = "随堂练习"
    const val TAB_BATCH_DOWNLOAD = "批量下载"
    const val TAB_UPGRADE_COURSE = "升级课程"
    const val TAB_COURSE_RECOMMEND = "课程推荐"
    const val TAB_HOMEWORK = "作业"
    const val TAB_QUESTION_BANK = "题库"
    const val TAB_E_BOOK = "电子书"
}
