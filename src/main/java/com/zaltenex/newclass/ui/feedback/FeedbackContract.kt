/*
 * Declares the feedback MVP pair: the presenter receives a message, level and bug type, and the
 * view hears back through either its success or its error callback.
 */
package com.zaltenex.newclass.ui.feedback

import android.content.Context
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface FeedbackContract {

    interface ViewContract : BaseView {
        fun onFeedbackSuccess()
        fun onFeedbackError(throwable: Throwable)
    }

    interface PresenterContract<V : BaseView?> : PresenterLifecycle<V> {
        fun sendFeedback(context: Context, message: String, level: Int, bugType: Int)
    }
}
