/*
 * Top-level helpers compiled into a Java class named ExamTimeFormatter. They zero-pad numbers, set
 * a CommonDialog's message gravity, and give millisecond offsets from the current time to the
 * schedules of mock tests, lessons and papers.
 */
@file:JvmName("ExamTimeFormatter")

package com.zaltenex.newclass.studycenter.mokao.questionset.time

import com.velrono.data.db.entity.DBScheduleLesson
import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.PaperInfoItem
import com.lorlanex.android.platform.widgets.CommonDialog

/**
 * Pads only to a width of two: 5 gives "05", 123 stays "123", and -5 gives "-5".
 */
fun formatTwoDigits(value: Long): String = String.format("%02d", value)

fun CommonDialog.setMessageGravity(gravity: Int) {
    commonBinding.tvMessage.gravity = gravity
}

// The time differences below are always computed from the current time; their setters ignore the value.
var SCMockTestRes.MockTestDto.mockTimeLeft: Long
    get() {
        val mockStartTime = mockStartTime
        val mockEndTime = mockEndTime
        val currentTimeMillis = System.currentTimeMillis()
        // Before the start, this counts down to the start; afterwards it counts down to the end.
        // With start 1000, end 5000 and now 3000, it returns 2000, and it turns negative once the
        // end has passed.
        return if (currentTimeMillis < mockStartTime) {
            mockStartTime - currentTimeMillis
        } else {
            mockEndTime - currentTimeMillis
        }
    }
    set(value) {}

var DBScheduleLesson.examTimeLeft: Long
    get() {
        val examStartTime = examStartTime
        val examEndTime = examEndTime
        val currentTimeMillis = System.currentTimeMillis()
        return if (currentTimeMillis < examStartTime) {
            examStartTime - currentTimeMillis
        } else {
            examEndTime - currentTimeMillis
        }
    }
    set(value) {}

var PaperInfoItem.startTimeDiff: Long
    get() {
        // A missing paperInfo or onLineTime counts as 0, which makes the result a large negative
        // value.
        val onLineTime = paperInfo?.onLineTime ?: 0L
        return onLineTime - System.currentTimeMillis()
    }
    set(value) {}

/**
 * The result is negative once endTime is in the past.
 */
var PaperInfoItem.remainingTime: Long
    get() = endTime - System.currentTimeMillis()
    set(value) {}
