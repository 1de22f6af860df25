package com.zaltenex.newclass.coupon.detail

import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.coupon.detail.groups.CouponGoodsGroups
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * One coupon's detail page: the coupon row, then the goods it applies to, page by page.
 */
interface CouponDetailContract {

    interface CouponDetailViewContract : BaseView {
        fun setCouponId(couponId: Long)
        fun onModelLoaded(model: CouponGoodsGroups)
        fun onCouponGoodsFailed(throwable: Throwable)
        fun onGoodsListLoaded(list: MutableList<GoodsGroupListBean>)
        fun onLoadMoreFailed(throwable: Throwable)
        /** More goods pages may follow. */
        fun startRefreshing()
        /** The last goods page is loaded. */
        fun finishRefreshing()
    }

    interface CouponDetailPresenterContract<V : BaseView?> : PresenterLifecycle<V> {
        fun loadCouponDetail(token: String?, couponId: Long)
        fun loadCouponInstDetail(token: String?, couponInstId: Long)
        fun loadMoreGoods(token: String?, couponId: Long)
    }
}
