/*
 * Declares the commission withdrawal pair: the presenter sends a passport and amount, and the view
 * receives the resulting application bean or an error.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.data.bean.DistributionApplyCommissionBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface CommissionContract {
    interface CommissionView : ErrorCallback {
        fun showCommissionResult(commissionBean: DistributionApplyCommissionBean)
    }

    /**
     * The presenter's bound is BaseView, looser than CommissionView.
     */
    interface CommissionPresenter<V : BaseView> : PresenterLifecycle<V> {
        fun applyCommission(passport: String, money: Float)
    }
}
