/*
 * Declares the course-update view and presenter interfaces: the presenter loads update logs and
 * submits a view position for a token and product id, and reports each result or error back
 * through the view callbacks.
 */
package com.zaltenex.newclass.studycenter.courseupdate.presenter

import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class CourseUpdateContract {
    interface CourseUpdateView : BaseView {
        fun showUpdateLogs(result: Pair<List<ListItem>, String?>)
        fun showUpdateLogsError(throwable: Throwable)
        fun showSubmitResult(isSuccess: Boolean)
        fun showSubmitError(throwable: Throwable)
    }

    interface CourseUpdatePresenterContract : PresenterLifecycle<CourseUpdateView> {
        fun loadUpdateLogs(zaltenex_token: String, productId: Int)
        fun submitViewPosition(zaltenex_token: String, productId: Int, viewPosition: String)
    }
}
