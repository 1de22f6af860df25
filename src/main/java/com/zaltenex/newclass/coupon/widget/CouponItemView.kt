/*
 * Declares what a coupon item view offers: configuring it from a UserCouponBean for a state,
 * selection, special or take mode, and returning its detail view.
 */
package com.zaltenex.newclass.coupon.widget

import android.view.View
import com.velrono.data.server.entity.UserCouponBean

/**
 * 卡券ItemView视图接口定义
 *
 */
interface CouponItemView {
    /**
     * 设置卡券状态
     */
    fun setCouponState(bean: UserCouponBean, state: Int)
    fun setCouponSelected(bean: UserCouponBean, isSelected: Boolean, isEnabled: Boolean)
    fun getShowDetailView(): View
    fun setCouponForSpecial(bean: UserCouponBean)
    fun setCouponForTake(bean: UserCouponBean)
}
