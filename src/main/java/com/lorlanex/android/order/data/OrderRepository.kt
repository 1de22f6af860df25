/*
 * Exposes one shared OrderRepository whose orderApi is the OrderApi service that ApiClient builds
 * against the order base URL.
 */
package com.lorlanex.android.order.data

import com.lorlanex.android.repository.ApiClient
import com.velrono.data.ApiConfig

class OrderRepository private constructor() {
    val orderApi: OrderApi by lazy {
        HOLDER.ORDER_API
    }

    companion object {
        private val innerInstance by lazy {
            HOLDER.INSTANCE
        }
        @JvmStatic
        fun getInstance(): OrderRepository {
            return innerInstance
        }
    }

    /**
     * Both values are created together on first access, so the first getInstance() call also
     * builds the API service.
     */
    private object HOLDER {
        val INSTANCE = OrderRepository()
        val ORDER_API = ApiClient.getInstance().createService(ApiConfig.orderApiBaseUrl, OrderApi::class.java)
    }
}
