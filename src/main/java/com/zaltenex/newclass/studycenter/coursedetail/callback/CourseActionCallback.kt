/*
 * Callbacks for retrying and for switching a course type's page.
 */
package com.zaltenex.newclass.studycenter.coursedetail.callback

interface CourseActionCallback {
    fun onRetry()
    fun onPageChanged(courseType: Int, targetPage: Int)
}
