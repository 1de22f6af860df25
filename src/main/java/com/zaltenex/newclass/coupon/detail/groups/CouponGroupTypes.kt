/*
 * Three distinct integer group type constants, valued one to three.
 */
package com.zaltenex.newclass.coupon.detail.groups

object CouponGroupTypes {
    const val TYPE_ONE = 1

    const val TYPE_TWO = 2

    const val TYPE_THREE = 3
}
