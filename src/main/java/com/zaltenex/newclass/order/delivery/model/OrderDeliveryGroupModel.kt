/*
 * Pairs one delivery-list data bean with a mutable expand flag for its group row.
 */
package com.zaltenex.newclass.order.delivery.model

import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes

data class OrderDeliveryGroupModel(val bean: UserBuyDeliveryListRes.DataBean,
                                   var isExpand: Boolean = false)
