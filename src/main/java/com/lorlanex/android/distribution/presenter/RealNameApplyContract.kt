/*
 * Declares the real-name application status pair: the presenter loads status for a passport, and
 * the view receives the status info or a Throwable through its own error callback.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface RealNameApplyContract {
    interface RealNameApplyView : BaseView {
        fun onRealApplyStatusError(e: Throwable)
        fun showRealApplyStatus(applyStatusInfo: DistributionRealApplyStatusRes.RealApplyStatusInfo)
    }

    interface RealNameApplyPresenter<V : BaseView> : PresenterLifecycle<V> {
        fun loadRealApplyStatus(passport: String)
    }
}
