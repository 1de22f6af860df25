/*
 * Holds the context, parameter provider, subscription set and optional listener that study-path
 * loggers share. recordState first has the subclass store the record through saveRecord. It then
 * tells the listener about the new state, if a listener is set.
 */
package com.zaltenex.newclass.studypathupload

import android.content.Context
import rx.subscriptions.CompositeSubscription

abstract class AbstractStudyPathLogger(
        mContext: Context,
        mStudyPathLogParamValueGetter: StudyPathLogger.LogParamProvider,
        mCompositeSubscription: CompositeSubscription
) : StudyPathLogger {
    var context: Context = mContext
    var valueProvider: StudyPathLogger.LogParamProvider = mStudyPathLogParamValueGetter
    var subscriptions: CompositeSubscription = mCompositeSubscription
    var listener: StudyPathLogger.StateListener? = null

    fun setStateListener(listener: StudyPathLogger.StateListener) {
        this.listener = listener
    }

    override fun recordState(state: Int, upload: Boolean) {
        saveRecord(state, upload)
        listener?.onStateChanged(state)
    }

    protected abstract fun saveRecord(state: Int, upload: Boolean)
}
