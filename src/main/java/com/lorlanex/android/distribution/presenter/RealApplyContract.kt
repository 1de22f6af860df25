/*
 * Defines the presenter and view pair for updating a real-name application from a passport, card
 * id and request id. On success the view is shown the returned application bean, and failures are
 * reported through ErrorCallback.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.data.bean.DistributionRealApplyBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface RealApplyContract {

    interface RealApplyPresenter<V : BaseView> : PresenterLifecycle<V> {
        /**
         * 更新实名申请信息
         * @param passport String
         * @param cardId String
         * @param requestId String
         */
        fun updateRealApply(passport: String, cardId: String, requestId: String)
    }

    interface RealApplyView : ErrorCallback {
        /**
         * 显示实名申请信息
         * @param bean DistributionRealApplyBean
         */
        fun showRealApplyInfo(bean: DistributionRealApplyBean)
    }
}
