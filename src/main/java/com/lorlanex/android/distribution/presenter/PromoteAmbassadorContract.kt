/*
 * Defines the presenter and view pair for registering the current user as a promote ambassador.
 * The presenter takes a flag that skips the sale code lookup, and the view receives the sale code,
 * possibly null, or an error through ErrorCallback.
 */
package com.lorlanex.android.distribution.presenter

import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface PromoteAmbassadorContract {

    interface PromoteAmbassadorPresenter<V : BaseView> : PresenterLifecycle<V> {
        /**
         * 注册推广大使
         * @param isAutoRegister 为true时不查询销售编码
         */
        fun loadPromoteAmbassador(isAutoRegister :Boolean)
    }

    interface PromoteAmbassadorView : ErrorCallback {
        /**
         * 当前的销售编码
         * @param saleCode 销售编码
         */
        fun showSaleCode(saleCode: CrmSaleCodeBean?)
    }
}
