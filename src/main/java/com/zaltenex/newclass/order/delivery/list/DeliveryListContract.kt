/*
 * Defines the MVP pair for the delivery list. The view hands out its RecyclerView and an optional
 * LoadingDataStatusView and receives onDataLoaded. The presenter offers a full load and a refresh,
 * both keyed by a token and an optional order id.
 */
package com.zaltenex.newclass.order.delivery.list

import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle
import com.lorlanex.android.platform.widgets.LoadingDataStatusView

interface DeliveryListContract {

    interface View: BaseView {
        fun getRecyclerView(): RecyclerView

        fun getLoadingStatusView(): LoadingDataStatusView?

        fun onDataLoaded()
    }

    interface Presenter<V: BaseView>: PresenterLifecycle<V> {
        fun loadDeliveryList(token: String, orderId: Long?)
        fun refreshDeliveryList(token: String, orderId: Long?)
    }

}
