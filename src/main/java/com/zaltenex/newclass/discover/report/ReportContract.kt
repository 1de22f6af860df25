/*
 * Declares the report screen's view callbacks and the presenter call that submits token, content
 * id, text and reason code.
 */
package com.zaltenex.newclass.discover.report

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ReportContract {
    interface View2 : BaseView {
        fun onReportSuccess()
        fun showError(t: Throwable)
    }

    interface Presenter<V : BaseView?> : PresenterLifecycle<V> {
        fun submitReport(token: String, id: Long, content: String, type: Int)
    }
}
