/*
 * Loads the four sections of the promotion overview screen, each through its own DistributionApi
 * call subscribed into the shared compositeSubscription. Every success handler first drops results
 * while the presenter is inactive. It then passes data to the view only when the response reports
 * success and carries data. Ambassador failures use subscribe and the generic onError. Account,
 * trade summary and sale code use subscribeQuietly and report to their own error callbacks. The
 * four calls do not depend on each other and may be made in any order.
 */
package com.lorlanex.android.distribution.presenter

import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes
import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.distribution.data.response.DistributionAccountInfoRes
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes
import com.lorlanex.android.distribution.data.response.DistributionTradeSumInfoRes
import com.lorlanex.android.platform.exception.ApiException as HqException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe
import com.lorlanex.android.platform.rx.subscribeQuietly
import com.lorlanex.android.platform.utils.DateUtils2
import java.util.Calendar
import java.util.Date

/**
 * 推广 - 概览
 */
class OverviewPresenterImpl<V : OverviewContract.OverviewView>(private val distributionApi: DistributionApi)
    : BasePresenter<V>(), OverviewContract.OverviewPresenter<V> {

    /**
     * On failure this builds the ApiException from status code and message, where the other loads
     * forward the response's own hqException.
     */
    override fun loadAmbassador(token: String) {
        distributionApi.getPromoteAmbassador(token).subscribe(compositeSubscription,
                mvpView, { bean: DistributionAmbassadorRes ->
            if (!isActive) return@subscribe
            if (bean.isSuccessful && bean.data != null) {
                mvpView.showAmbassador(bean.data)
            } else {
                mvpView.onError(HqException(bean.statusCode, bean.message))
            }
        }, { throwable: Throwable ->
            mvpView.onError(throwable)
        })
    }

    /**
     * A successful response hands shouldShow through unchanged to showSaleCode. A failed response
     * and a stream error both reach onSaleCodeError.
     */
    override fun loadSaleCode(passport: String, shouldShow: Boolean) {
        distributionApi.getPromoteAmbassadorAssistance(passport).subscribeQuietly(
                compositeSubscription, mvpView,
                { bean: CrmSaleCodeRes ->
                    if (!isActive) return@subscribeQuietly
                    if (bean.isSuccessful && bean.data != null) {
                        mvpView.showSaleCode(bean.data, shouldShow)
                    } else {
                        val ex: HqException = bean.hqException
                        mvpView.onSaleCodeError(ex)
                    }
                }, { e: Throwable -> mvpView.onSaleCodeError(e) })
    }

    override fun loadAccountInfo(passport: String) {
        // Only the commission account type is requested.
        val accountType = "commission"
        distributionApi.getAccountByType(passport, accountType).subscribeQuietly(
                compositeSubscription, mvpView,
                { bean: DistributionAccountInfoRes ->
                    if (!isActive) return@subscribeQuietly
                    if (bean.isSuccessful && bean.data != null) {
                        mvpView.showAccountInfo(bean.data)
                    } else {
                        val ex: HqException = bean.hqException
                        mvpView.onAccountError(ex)
                    }
                }, { e: Throwable -> mvpView.onAccountError(e) })
    }

    override fun loadTradeSummary(passport: String) {
        // The query window runs from local midnight today to the current moment. For example, at
        // 15:20:45 the start is 00:00:00 on the same day and the end is 15:20:45.
        val time = System.currentTimeMillis()
        val endTime = Date(time)
        val startTimeCal = Calendar.getInstance()
        val now = Date()
        startTimeCal.setTime(now)
        // HOUR_OF_DAY is the 24-hour field, so setting it to 0 gives midnight whatever the AM/PM
        // state.
        startTimeCal[Calendar.HOUR_OF_DAY] = 0
        startTimeCal[Calendar.MINUTE] = 0
        startTimeCal[Calendar.SECOND] = 0
        val startTime = startTimeCal.getTime()

        // 计算日期，然后转换为格式化的日期字符串
        val startTimeStr = DateUtils2.format(startTime)
        val endTimeStr = DateUtils2.format(endTime)
        val keyType = "commission"
        val keyValueType = "commission"
        // The business types go to the API as one comma-separated string.
        val businessType = "0,2"
        // The summary uses commission as both key type and key-value type, over the formatted
        // window.
        distributionApi.getTradeSumByType(passport, keyType, keyValueType, businessType, startTimeStr, endTimeStr)
                .subscribeQuietly(
                compositeSubscription, mvpView,
                { bean: DistributionTradeSumInfoRes ->
                    if (!isActive) return@subscribeQuietly
                    // Failed responses and stream errors both reach onTradeSummaryError, not the
                    // general onError.
                    if (bean.isSuccessful && bean.data != null) {
                        mvpView.showTradeSummary(bean.data)
                    } else {
                        val ex: HqException = bean.hqException
                        mvpView.onTradeSummaryError(ex)
                    }
                }, { err: Throwable -> mvpView.onTradeSummaryError(err) })
    }
}
