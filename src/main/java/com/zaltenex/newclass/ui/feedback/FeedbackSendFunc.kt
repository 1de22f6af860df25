/*
 * Turns the zip path from LogZipTask into an Observable that uploads feedback through
 * FeedbackController, together with the message, the session's mobile number and user id, the
 * FEEDBACK log level and the bug type. It emits the controller's Boolean result once and then
 * completes, or emits onError if the call throws.
 */
package com.zaltenex.newclass.ui.feedback

import com.zaltenex.newclass.utils.SessionHelper
import rx.Observable
import rx.Subscriber
import rx.functions.Func1

internal class FeedbackSendFunc(private val message: String, private val bugType: Int) : Func1<String?, Observable<out Boolean?>?> {
    override fun call(filePath: String?): Observable<out Boolean> {
        return Observable.create { subscriber: Subscriber<in Boolean> ->
            try {
                val feedbackResult = FeedbackController.getInstance().sendFeedback(
                        message,
                        filePath,
                        SessionHelper.getMobile(),
                        SessionHelper.getUserId(),
                        LogLevel.FEEDBACK,
                        bugType
                )
                subscriber.onNext(feedbackResult)
                subscriber.onCompleted()
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }
}
