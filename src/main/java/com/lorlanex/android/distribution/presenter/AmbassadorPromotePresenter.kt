/*
 * Fetches the ambassador profile for a token through DistributionApi and routes the outcome to the
 * view. A successful response with data goes to showAmbassador. A failed or empty response becomes
 * an ApiException built from its status code and message.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes
import com.lorlanex.android.platform.exception.ApiException as HqException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe

class AmbassadorPromotePresenter<V : AmbassadorContract.AmbassadorView>
constructor(private val distributionApi: DistributionApi) : BasePresenter<V>(), AmbassadorContract.AmbassadorPresenter<V> {
    override fun loadAmbassador(token: String) {
        val ob = distributionApi.getPromoteAmbassador(token)
        // Success results that arrive while the presenter is inactive are dropped, so a detached
        // view is not updated.
        ob.subscribe(compositeSubscription, mvpView, { ambassadorBeanResponse: DistributionAmbassadorRes ->
            if (!isActive) return@subscribe
            if (ambassadorBeanResponse.isSuccessful && ambassadorBeanResponse.data != null) {
                mvpView.showAmbassador(ambassadorBeanResponse.data)
            } else {
                mvpView.onError(HqException(ambassadorBeanResponse.statusCode, ambassadorBeanResponse.message))
            }
        }, { throwable: Throwable -> mvpView.onError(throwable) })
    }
}
