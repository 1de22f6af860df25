/*
 * Registers the signed-in account as a promote ambassador and, unless the registration is
 * automatic, fetches the sale code in the same stream. The sale code call runs blocking inside
 * doOnNext, on whichever scheduler delivers the registration response. Its result is written into
 * the registration data, so a single emission carries both to the view.
 */
package com.lorlanex.android.distribution.presenter

import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes
import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

class PromoteAmbassadorPresenterImpl<V : PromoteAmbassadorContract.PromoteAmbassadorView>(val distributionApi: DistributionApi) :
    BasePresenter<V>(), PromoteAmbassadorContract.PromoteAmbassadorPresenter<V> {
    override fun loadPromoteAmbassador(isAutoRegister: Boolean) {
        val accountService = ServiceFactory.getAccountService()
        val observable = distributionApi.registerPromoteAmbassador(accountService.getSessionId()).doOnNext { res ->
            if (!isAutoRegister) {
                if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                    try {
                        val saleCodeRes: CrmSaleCodeRes? = distributionApi.getPromoteAmbassadorAssistanceCall(
                            ServiceFactory.getAccountService().sessionId
                        ).execute().body()
                        // A failed, empty or throwing sale code lookup is only logged.
                        // Registration still counts as successful, and showSaleCode then gets
                        // whatever saleCodeBean already holds, which may be null.
                        if (saleCodeRes != null && saleCodeRes.isSuccessful && saleCodeRes.data != null) res.data.saleCodeBean = saleCodeRes.data
                    } catch (e: Exception) {
                        Logger.e(this, " register getPromoteAmbassadorAssistanceSyn Exception ", e)
                    }
                }
            }
        }
        RxHelper.subscribe(observable, compositeSubscription, mvpView, { res ->
            if (isActive) {
                // Failures are told apart: an unsuccessful response becomes an ApiException with
                // its status code and message, while a successful response whose data is missing
                // or failed gets a generic retry message.
                if (res.isSuccessful) {
                    val data = res.data
                    if (data != null && data.isSuccessful) {
                        mvpView.showSaleCode(res.data.saleCodeBean)
                    } else {
                        mvpView.onError(RuntimeException("注册失败,请稍后重试"))
                    }
                } else {
                    mvpView.onError(ApiException(res.statusCode, res.message))
                }
            }
        }, { throwable -> mvpView.onError(throwable) })
    }
}
