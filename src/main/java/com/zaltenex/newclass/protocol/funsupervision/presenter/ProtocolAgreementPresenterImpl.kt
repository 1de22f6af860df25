/*
 * Presenter that drives the fund supervision protocol flow by calling the supervision API through
 * FunSuperVisionApiFactory and routing each reply to the view or to a callback. Each method builds
 * an observable and hands it to RxHelper.subscribe with the shared compositeSubscription and
 * mvpView. Unsuccessful replies become a failure or false outcome rather than being passed on.
 * Errors are logged first and then reported in a way specific to each method.
 */
package com.zaltenex.newclass.protocol.funsupervision.presenter

import android.text.TextUtils
import com.zaltenex.newclass.protocol.funsupervision.data.api.FunSuperVisionApiFactory
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.StringUtils
import com.yy.android.educommon.log.Logger
import rx.Observable

open class ProtocolAgreementPresenterImpl :
    BasePresenter<ProtocolAgreementContract.ProtocolAgreementView>(),
    ProtocolAgreementContract.ProtocolAgreementPresenter<ProtocolAgreementContract.ProtocolAgreementView> {
    /**
     * Asks the server whether the given categories, goods or order fall under fund supervision;
     * any unsuccessful reply counts as not supervised.
     */
    override fun isFundOverseeGoods(
        secondCategoryList: List<Int>?,
        goodsIdList: List<Int>?,
        orderId: Long?,
    ) {
        val observable = FunSuperVisionApiFactory.instance.iFundSupervisionJApi.isFundOverseeGoods(
            secondCategoryList,
            goodsIdList,
            orderId
        )
        RxHelper.subscribe(observable,
            compositeSubscription, mvpView,
            onNext = { res ->
                if (res.isSuccessful()) {
                    mvpView.showFundOverseeResult(res.data)
                } else {
                    mvpView.showFundOverseeResult(false)
                }
            },
            onError = { t ->
                Logger.error("", t)
                mvpView.onError(t)
            }
        )
    }

    /**
     * Records the user's agreement for an order; only a successful reply whose data is true shows
     * success, so a successful reply carrying false still counts as failure, as does any error.
     */
    override fun saveProtocolAgreement(passport: String, orderId: Long) {
        val observable = FunSuperVisionApiFactory.instance.iFundSupervisionJApi
            .saveOrderFundSupervisionProtocolAgreement(passport, orderId)
        RxHelper.subscribe(
            observable,
            compositeSubscription, mvpView,
            onNext = { res ->
                if (res.isSuccessful() && res.data) {
                    mvpView.showAgreeSuccess()
                } else {
                    mvpView.showAgreeFailure()
                }
            }, onError = { t ->
                Logger.error("", t)
                mvpView.showAgreeFailure()
            })
    }

    /**
     * Fetches the protocols for a user, order and goods, rewriting some protocol contents before
     * they reach the view.
     */
    override fun loadProtocolList(passport: String, orderId: Long?, goodsIdList: List<Int>?) {
        val observable = FunSuperVisionApiFactory.instance.iFundSupervisionJApi
            .getProtocolListIncludeFundSupervision(passport, orderId, goodsIdList)
            .flatMap {
                if (it.isSuccessful() && it.data != null) {
                    it.data.forEach { protocol ->
                        if (isHttpJsUrl(protocol.content)) {
                            protocol.content = StringUtils.decode(protocol.content)
                        }
                    }
                }
                Observable.just(it)
            }
        RxHelper.subscribe(observable,
            compositeSubscription, mvpView,
            onNext = { res ->
                if (res.isSuccessful() && null != res.data) {
                    mvpView.showProtocolList(res.data)
                } else {
                    mvpView.showProtocolListError()
                }
            },
            onError = { t ->
                Logger.error("", t)
                mvpView.onError(t)
            })
    }

    /**
     * Reports through the optional callback whether the user has agreed to the order's protocols;
     * with no callback the reply is dropped, and an unsuccessful reply or error both give false.
     */
    override fun getProtocolAgreeStatus(
        passport: String,
        orderId: Long,
        callback: ((Boolean) -> Unit)?
    ) {
        val observable = FunSuperVisionApiFactory.instance.iFundSupervisionJApi
            .isAgreedProtocol(passport, orderId)
        RxHelper.subscribe(observable,
            compositeSubscription, mvpView,
            onNext = { res ->
                callback?.run {
                    if (res.isSuccessful()) {
                        this(res.data)
                    } else {
                        this(false)
                    }
                }
            },
            onError = { t ->
                Logger.error("", t)
                callback?.invoke(false)
            })
    }

    // Content starting with "http" and ending with "js" is decoded before display
    private fun isHttpJsUrl(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && url!!.startsWith("http") && url.endsWith("js")
    }
}
