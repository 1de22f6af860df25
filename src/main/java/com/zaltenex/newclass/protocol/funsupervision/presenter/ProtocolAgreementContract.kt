package com.zaltenex.newclass.protocol.funsupervision.presenter

import com.zaltenex.newclass.protocol.funsupervision.data.entity.FundSuperVisionProtocol
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ProtocolAgreementContract {

    interface ProtocolAgreementView : BaseView {
        /**
         * 展示协议列表
         */
        fun showProtocolList(protocols: List<FundSuperVisionProtocol>)

        /**
         * 展示协议同意成功
         */
        fun showAgreeSuccess()

        /**
         * 展示协议同意失败
         */
        fun showAgreeFailure()

        /**
         * 显示资金监管结果
         */
        fun showFundOverseeResult(isFundOversee: Boolean)
        /**
         * Receives transport errors from the fund-oversee check and from loading the protocol
         * list.
         */
        fun onError(t: Throwable)
        /**
         * Used when the list response is unsuccessful or carries no data; thrown errors go to
         * onError instead.
         */
        fun showProtocolListError()
    }

    /**
     * getProtocolAgreeStatus answers through its callback, not the view; with the default null
     * callback its result is dropped.
     */
    interface ProtocolAgreementPresenter<V : com.lorlanex.android.platform.mvp.BaseView> :
        PresenterLifecycle<V> {

        /**
         * @param passport 用户id
         * @param orderId 订单id
         * @param callback Function1<[@kotlin.ParameterName] Boolean, Unit>?
         * @return Unit
         */
        fun getProtocolAgreeStatus(
            passport: String,
            orderId: Long,
            callback: ((Boolean) -> Unit)? = null
        )

        /**
         * @param passport 用户id
         * @param orderId 订单id
         * @return Unit
         */
        fun loadProtocolList(passport: String, orderId: Long?, goodsIdList: List<Int>?)

        /**
         *
         * @param secondCategoryList List<Int>?
         * @param goodsIdList List<Int>?
         * @param orderId Long?
         */
        fun isFundOverseeGoods(
            secondCategoryList: List<Int>?,
            goodsIdList: List<Int>?,
            orderId: Long? = null,
        )

        /**
         * 保存协议同意状态
         * @param passport user id
         * @param orderId 订单id
         * @return Unit
         */
        fun saveProtocolAgreement(passport: String, orderId: Long)
    }
}
