/*
 * Fetches a user's delivery list through OrderApi and shows it in the view's RecyclerView. Both
 * loads map the response with a Func1 object that turns each data entry of a successful response
 * into an OrderDeliveryGroupModel, and yields an empty list on failure or when there is no data.
 * loadDeliveryList subscribes with a loading indicator and shows an empty or error state on the
 * LoadingDataStatusView. refreshDeliveryList subscribes silently, keeps the current adapter when
 * nothing comes back, and calls onDataLoaded on success and on error. Subscriptions are held in
 * compositeSubscription from BasePresenter.
 */
package com.zaltenex.newclass.order.delivery.list

import com.zaltenex.newclass.order.delivery.model.OrderDeliveryGroupModel
import com.lorlanex.android.order.data.OrderApi
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeSilently
import com.lorlanex.android.platform.rx.subscribeWithLoading
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.functions.Func1

class DeliveryListPresenter<V: DeliveryListContract.View>(
    private val orderApi: OrderApi,
    private val confirmListener: (UserBuyDeliveryListRes.DataBean) -> Unit
): BasePresenter<V>(), DeliveryListContract.Presenter<V> {

    override fun loadDeliveryList(token: String, orderId: Long?) {
        val orderDetailInfoObsv = orderApi.getUserBuyDeliveryList(token, orderId)
                .flatMap(DeliveryItemsMapper)

        orderDetailInfoObsv.subscribeWithLoading(
                compositeSubscription, mvpView,
                {
                    // An empty list covers both failed responses and responses without data,
                    // because the mapper returns an empty list in both cases.
                    if (it.isEmpty()) {
                        showEmptyView()
                    } else {
                        // A new adapter replaces the old one on each load instead of updating it.
                        mvpView.getRecyclerView().adapter = DeliveryListAdapter(it, confirmListener)
                    }
                },
                {
                    showError(it)
                })
    }

    override fun refreshDeliveryList(token: String, orderId: Long?) {
        val orderDetailInfoObsv = orderApi.getUserBuyDeliveryList(token, orderId)
                .flatMap(DeliveryItemsMapperAlt)

        orderDetailInfoObsv.subscribeSilently(
                compositeSubscription, mvpView,
                {
                    // An empty result leaves the existing adapter and its rows on screen.
                    if (it.isNotEmpty()) {
                        mvpView.getRecyclerView().adapter = DeliveryListAdapter(it, confirmListener)
                    }
                    mvpView.onDataLoaded()
                },
                {
                    Logger.warn(this, "refreshDeliveryList: ", it)
                    // Also called on error, so the view hears back after every refresh whatever
                    // the outcome.
                    mvpView.onDataLoaded()
                }
        )
    }

    private fun showError(throwable: Throwable?) {
        Logger.warn(this, "showError: ", throwable)
        val loadingStatusView: LoadingDataStatusView? = mvpView.getLoadingStatusView()
        // If the view has no status view, the error is only logged.
        loadingStatusView?.showErrorViewByThrowable(throwable)
    }

    private fun showEmptyView() {
        val loadingStatusView: LoadingDataStatusView? = mvpView.getLoadingStatusView()
        loadingStatusView?.showEmptyView("暂无物流信息~")
    }

    /**
     * Maps a response to group models; an unsuccessful response or null or empty data gives an
     * empty list rather than an error, so the empty case is handled in onNext.
     */
    private object DeliveryItemsMapper:
            Func1<UserBuyDeliveryListRes, Observable<out List<OrderDeliveryGroupModel>>> {
        override fun call(t: UserBuyDeliveryListRes): Observable<out List<OrderDeliveryGroupModel>> {
            val deliveryGroups: MutableList<OrderDeliveryGroupModel> = ArrayList()

            if (t.isSuccessful) {
                if (t.data?.isNotEmpty() == true) {
                    t.data!!.forEach {
                        deliveryGroups.add(OrderDeliveryGroupModel(it))
                    }
                }

            }
            return Observable.just(deliveryGroups)
        }
    }

    /**
     * Identical mapping to DeliveryItemsMapper, used by the refresh path.
     */
    private object DeliveryItemsMapperAlt: Func1<UserBuyDeliveryListRes, Observable<out List<OrderDeliveryGroupModel>>> {
        override fun call(t: UserBuyDeliveryListRes): Observable<out List<OrderDeliveryGroupModel>> {
            val deliveryGroups: MutableList<OrderDeliveryGroupModel> = ArrayList()

            if (t.isSuccessful) {
                if (t.data?.isNotEmpty() == true) {
                    t.data!!.forEach {
                        deliveryGroups.add(OrderDeliveryGroupModel(it))
                    }
                }

            }
            return Observable.just(deliveryGroups)
        }
    }
}
