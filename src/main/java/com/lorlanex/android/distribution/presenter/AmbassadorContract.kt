/*
 * Declares the view and presenter pair for loading an ambassador profile: the presenter takes a
 * passport string, and the view receives the profile or, through ErrorCallback, an error.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface AmbassadorContract {
    interface AmbassadorView : ErrorCallback {
        /**
         * 显示登录用户大使信息
         *
         * @param ambassador 大使信息
         */
        fun showAmbassador(ambassador: DistributionAmbassadorBean)
    }

    interface AmbassadorPresenter<V : AmbassadorView> : PresenterLifecycle<V> {
        fun loadAmbassador(passport: String)
    }
}
