package com.zaltenex.newclass.ui.feedback

import android.content.Context
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import rx.Observable

class FeedbackPresenter<V : FeedbackContract.ViewContract> : BasePresenter<V>(), FeedbackContract.PresenterContract<V> {
    override fun sendFeedback(context: Context, message: String, level: Int, bugType: Int) {
        // Logs are zipped before upload and the zip path feeds FeedbackSendFunc, so a zip failure
        // skips the upload and reaches onFeedbackError.
        val observable: Observable<Boolean?> = Observable.create(LogZipTask(context))
                .flatMap(FeedbackSendFunc(message, bugType))
        // onFeedbackSuccess runs for any emitted result, including false.
        RxHelper.subscribe<Boolean?>(observable, compositeSubscription, mvpView, { feedbackResult: Boolean? -> mvpView.onFeedbackSuccess() }, { throwable: Throwable -> mvpView.onFeedbackError(throwable) })
    }
}
