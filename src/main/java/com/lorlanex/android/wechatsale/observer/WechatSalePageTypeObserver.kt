/*
 * Lifecycle observer that also acts as the presenter's view. When its owner is created, it stores
 * the owner, attaches a new WechatSalePresenter to itself and requests sale data for a page type,
 * source type and terminal page. The presenter's success and error callbacks are logged and
 * forwarded to the optional WechatSaleListener. isActive is true only while a stored owner is not
 * DESTROYED, and onDestroy detaches the presenter and unregisters the observer.
 */
package com.lorlanex.android.wechatsale.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.velrono.data.DataApiFactory
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.wechatsale.presenter.WechatSaleListener
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenter
import com.lorlanex.android.wechatsale.presenter.WechatSaleView
import com.lorlanex.android.wechatsale.util.SaleHelper
import com.yy.android.educommon.log.Logger

class WechatSalePageTypeObserver(
    private val pageType: Int,
    private val sourceType: Int,
    private val terminalPage: String,
    private val listener: WechatSaleListener? = null
) : DefaultLifecycleObserver,
    WechatSaleView {

    /**
     * Stays null until onCreate runs, so isActive reports false before then.
     */
    private var owner: LifecycleOwner? = null

    private var presenter: WechatSalePresenter? = null

    override fun onSaleBeanLoaded(isTeacherButton: Boolean, bean: ISaleBean?) {
        Logger.info(this, "keepon  onGetWechatSaleSuccess ")
        listener?.onGetWechatSaleSuccess(isTeacherButton, bean)
    }

    override fun onSaleBeanError(isTeacherButton: Boolean, error: Throwable?) {
        Logger.info(this, "keepon  onGetWechatSaleFailed ")
        listener?.onGetWechatSaleFailed(isTeacherButton, error)
    }

    /**
     * Example: before onCreate, owner is null and this returns false; after onCreate it returns
     * true in every state except DESTROYED.
     */
    override fun isActive(): Boolean {
        owner?.let {
            if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                return true
            }
        }
        return false
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
        presenter =
            WechatSalePresenter(DataApiFactory.getInstance().serviceApi).apply {
                onAttach(this@WechatSalePageTypeObserver)
                Logger.info(this@WechatSalePageTypeObserver, "keepon  WechatSalePageTypeObserver ")
                // terminalPage fills both string slots that the course-schedule observer fills
                // with goods ids and a sale code, and the last argument is 0 where that observer
                // passes a course id.
                requestCourseAssist(
                    ServiceFactory.getAccountService().sessionId,
                    pageType,
                    SaleHelper.CHANNEL_TYPE_4,
                    terminalPage,
                    SaleHelper.SOURCE_TYPE_2,
                    sourceType,
                    terminalPage,
                    0
                )
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        owner.lifecycle.removeObserver(this)
    }
}
