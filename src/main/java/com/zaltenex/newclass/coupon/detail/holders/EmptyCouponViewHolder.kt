/*
 * Holds the empty-state layout; bind leaves it untouched, so the inflated layout is shown as is
 * for any data.
 */
package com.zaltenex.newclass.coupon.detail.holders

import com.zaltenex.newclass.order.logisticsinfo.OrderEmptyCouponBinding
import com.lorlanex.android.platform.widgets.BaseViewHolder2

/**
 * 空状态
 */
class EmptyCouponViewHolder(val binding: OrderEmptyCouponBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {

    }
}
