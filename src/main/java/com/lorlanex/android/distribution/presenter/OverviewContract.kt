/*
 * Declares the promotion overview contract, in which four independent loads each take a passport:
 * ambassador profile, commission account, trade summary and sale code.
 */
package com.lorlanex.android.distribution.presenter

import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean
import com.lorlanex.android.distribution.data.bean.DistributionAccountInfoBean
import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean
import com.lorlanex.android.distribution.data.bean.DistributionTradeSumInfoBean
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface OverviewContract {
    /**
     * Account, trade summary and sale code each have their own error callback, so a failing
     * section can be handled alone. Ambassador failures go through the inherited onError.
     */
    interface OverviewView : ErrorCallback {
        fun showAmbassador(ambassadorBean: DistributionAmbassadorBean)
        fun showAccountInfo(bean: DistributionAccountInfoBean)
        fun showTradeSummary(bean: DistributionTradeSumInfoBean)
        fun onTradeSummaryError(throwable: Throwable)
        fun onAccountError(throwable: Throwable)
        /**
         * shouldShow is the flag given to loadSaleCode, passed back unchanged.
         */
        fun showSaleCode(bean: CrmSaleCodeBean, shouldShow: Boolean)
        fun onSaleCodeError(throwable: Throwable)
    }

    interface OverviewPresenter<V : OverviewView> : PresenterLifecycle<V> {
        fun loadAmbassador(passport: String)
        fun loadAccountInfo(passport: String)
        fun loadTradeSummary(passport: String)
        fun loadSaleCode(passport: String, shouldShow: Boolean)
    }
}
