/*
 * Sends user feedback in two chained steps: LogZipTask gathers diagnostic files and emits a zip
 * path, then FeedbackSendFunc uploads that path with the message. RxHelper receives the
 * presenter's compositeSubscription and the view, and the Boolean result or any exception is
 * routed to the view's callbacks.
 */
package com.zaltenex.newclass.ui.feedback

import android.content.Context
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import rx.Observable

class FeedbackPresenter<V : FeedbackContract.ViewContract> : BasePresenter<V>(), FeedbackContract.PresenterContract<V> {
    override fun sendFeedback(context: Context, message: String, level: Int, bugType: Int) {
        // flatMap starts the upload only after the zip step emits its path; an error in either
        // step skips straight to the error callback.
        val observable: Observable<Boolean?> = Observable.create(LogZipTask(context))
                .flatMap(FeedbackSendFunc(message, bugType))
        // A false result (the server refused the feedback) takes the error path.
        RxHelper.subscribe<Boolean?>(observable, compositeSubscription, mvpView, { feedbackResult: Boolean? -> if (feedbackResult == true) mvpView.onFeedbackSuccess() else mvpView.onFeedbackError(IllegalStateException("feedback refused")) }, { throwable: Throwable -> mvpView.onFeedbackError(throwable) })
    }
}
