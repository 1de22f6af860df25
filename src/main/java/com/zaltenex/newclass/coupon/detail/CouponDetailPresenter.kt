/*
 * Builds the coupon detail page in two chained requests. The coupon detail comes first, then the
 * first goods page, fetched by the coupon id that the detail returns, so the page appears only
 * when both succeed. The result becomes a CouponGoodsGroups holding the coupon group and then
 * either the goods group or a single empty-state placeholder. from is the goods offset shared by
 * the first load and loadMoreGoods, which continues from the offset a load set. After each page,
 * onPageLoaded tells the view whether more may follow.
 */
package com.zaltenex.newclass.coupon.detail

import androidx.core.util.Pair
import com.velrono.data.server.api2.ApiService2
import com.velrono.data.server.coupon.CouponDetailRes
import com.velrono.data.server.coupon.entity.CouponDetail
import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.coupon.detail.CouponDetailContract.CouponDetailPresenterContract
import com.zaltenex.newclass.coupon.detail.CouponDetailContract.CouponDetailViewContract
import com.zaltenex.newclass.coupon.detail.groups.CouponGoodsGroups
import com.zaltenex.newclass.coupon.detail.groups.CouponGroupTypes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.mvp.RxHelper
import rx.Observable

/**
 * Loads a coupon (by its id or by the user's instance id) with the first page of its goods, then
 * further goods pages. Goods groups are keyed by the adapter's view types: 1 coupon, 2 goods,
 * 3 the empty state when the coupon applies to no goods.
 */
class CouponDetailPresenter<V : CouponDetailViewContract>(private val api: ApiService2) :
    BasePresenter<V>(), CouponDetailPresenterContract<V> {

    /**
     * Offset of the next goods page, the count of goods received so far. For example, a first page
     * of 10 sets it to 10, and a second page of 4 makes it 14.
     */
    private var from = 0

    override fun loadCouponDetail(token: String?, couponId: Long) {
        loadModel(token, api.getCouponDetailById(token, couponId))
    }

    override fun loadCouponInstDetail(token: String?, couponInstId: Long) {
        loadModel(token, api.getCouponDetail(token, couponInstId))
    }

    private fun loadModel(token: String?, request: Observable<CouponDetailRes>) {
        // flatMap chains the goods request onto the detail, so a failed detail never sends it, and
        // either failure reaches the one error handler.
        val observable = request.flatMap<kotlin.Pair<CouponDetail, MutableList<GoodsGroupListBean>>> { res ->
            val detail = res.data
            if (!res.isSuccessful || detail == null) {
                // A response flagged unsuccessful, or one without data, becomes an error carrying
                // the server message and goes to onCouponGoodsFailed; no page is built.
                Observable.error(IllegalStateException(res.message))
            } else {
                api.getGoodsGroupListByCouponId(token, detail.couponId.toLong(), 0, PAGE_SIZE)
                    .map { goodsRes ->
                        if (!goodsRes.isSuccessful) throw IllegalStateException(goodsRes.message)
                        // Null goods data counts as an empty list, which shows the empty state
                        // rather than failing.
                        detail to (goodsRes.data ?: ArrayList())
                    }
            }
        }
        RxHelper.subscribeWithLoading<kotlin.Pair<CouponDetail, MutableList<GoodsGroupListBean>>>(
            observable, compositeSubscription, mvpView, { (detail, goods) ->
            from = goods.size
            mvpView.setCouponId(detail.couponId.toLong())
            val model = CouponGoodsGroups()
            model.addGroup(Pair(CouponGroupTypes.TYPE_ONE, listOf(detail)))
            if (goods.isEmpty()) {
                // The empty-state group needs one item to yield one row; a bare Any() fills that
                // place because the row reads no data.
                model.addGroup(Pair(CouponGroupTypes.TYPE_THREE, listOf(Any())))
            } else {
                model.addGroup(Pair(CouponGroupTypes.TYPE_TWO, goods))
            }
            mvpView.onModelLoaded(model)
            onPageLoaded(goods)
        }, { mvpView.onCouponGoodsFailed(it) })
    }

    override fun loadMoreGoods(token: String?, couponId: Long) {
        RxHelper.subscribeQuietly(api.getGoodsGroupListByCouponId(token, couponId, from, PAGE_SIZE)
            .map { res ->
                if (!res.isSuccessful) throw IllegalStateException(res.message)
                res
            },
            compositeSubscription, mvpView, { res ->
                val goods: MutableList<GoodsGroupListBean> = res.data ?: ArrayList()
                // Advances the offset by what arrived; an empty page leaves it unchanged.
                from += goods.size
                mvpView.onGoodsListLoaded(goods)
                onPageLoaded(goods)
            }, { mvpView.onLoadMoreFailed(it) })
    }

    private fun onPageLoaded(goods: List<GoodsGroupListBean>) {
        // A page shorter than PAGE_SIZE counts as the last. With 10 items this calls
        // startRefreshing; with 7 or 0 it calls finishRefreshing. A goods total that is a multiple
        // of 10 therefore needs one more request, coming back empty, before paging stops.
        if (goods.size < PAGE_SIZE) mvpView.finishRefreshing() else mvpView.startRefreshing()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
