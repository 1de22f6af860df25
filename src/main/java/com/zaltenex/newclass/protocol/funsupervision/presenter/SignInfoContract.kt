/*
 * Contract pairing a view that shows one ProtocolSignInfo with a presenter that fetches the latest
 * sign info for a passport.
 */
package com.zaltenex.newclass.protocol.funsupervision.presenter

import com.zaltenex.newclass.protocol.funsupervision.data.entity.ProtocolSignInfo
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface SignInfoContract {

    interface SignInfoView : BaseView {

        /**
         * SignInfoPresenterImpl calls this only with a successful reply's data.
         */
        fun showSignInfo(signInfo: ProtocolSignInfo)

    }

    interface SignInfoPresenter<V : BaseView> : PresenterLifecycle<V> {
        fun getLatestProtocolSignInfo(passport: String)
    }
}
