/*
 * Declares the WeChat sale view and presenter: the presenter loads the info by token and goods id,
 * and the view shows the result or an error.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.wechatsale.response.WechatSaleRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class WechatSaleContract {

    interface View2 : BaseView {

        fun showWechatSale(info: WechatSaleRes)

        fun showError(e: Throwable)

    }

    interface Presenter : PresenterLifecycle<View2> {
        fun loadWechatSale(zaltenex_token: String, goodsId: Long)
    }
}
