/*
 * Lifecycle observer that builds a WechatSalePresenter when its owner is created, attaches the
 * supplied view to it and requests course-assist sale data. The request uses the given type, goods
 * ids and course id with fixed channel, source, page and sale codes. On destroy it detaches the
 * presenter and unregisters itself.
 */
package com.lorlanex.android.wechatsale.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velrono.data.DataApiFactory
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenter
import com.lorlanex.android.wechatsale.presenter.WechatSaleView
import com.lorlanex.android.wechatsale.util.SaleHelper

/**
 * 班次课程表获取微信销售信息
 */
class CourseScheduleWechatSaleObserver(
    val type: Int,
    val goodsIds: String,
    val courseId: Long,
    val view: WechatSaleView
) : DefaultLifecycleObserver {

    private var presenter: WechatSalePresenter? = null

    override fun onCreate(owner: LifecycleOwner) {
        presenter = WechatSalePresenter(DataApiFactory.getInstance().serviceApi).apply {
            onAttach(view)
            requestCourseAssist(
                ServiceFactory.getAccountService().sessionId,
                type,
                SaleHelper.CHANNEL_TYPE_1,
                goodsIds,
                SaleHelper.SOURCE_TYPE_1,
                SaleHelper.PAGE_TYPE_1,
                SaleHelper.SALE_CODE_9,
                courseId
            )
        }
    }

    /**
     * The presenter is null if onCreate never ran, hence the safe call; removing itself means the
     * caller needs no cleanup.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        owner.lifecycle.removeObserver(this)
    }
}
