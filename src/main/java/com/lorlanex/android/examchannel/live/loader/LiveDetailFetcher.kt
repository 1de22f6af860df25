/*
 * Glide data fetcher that downloads the live detail JSON for one content id as a raw string, using
 * the current account session; that string then goes on to Glide's decoders and caches.
 */
package com.lorlanex.android.examchannel.live.loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.velrono.data.DataApiFactory
import com.lorlanex.android.service.ServiceFactory
import retrofit2.Call
import okhttp3.ResponseBody

class LiveDetailFetcher(val contentId: Long) : DataFetcher<String> {

    private var currentCall: Call<ResponseBody>? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in String>) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        // Kept in a field so that cleanup can cancel it.
        currentCall = DataApiFactory.getInstance().learningApi.getLiveDetail(sessionId, contentId)
        try {
            // Runs the call synchronously on Glide's loading thread; a response without a body
            // hands null to onDataReady, while network or I/O errors go to onLoadFailed.
            val response = currentCall?.execute()
            callback.onDataReady(response?.body()?.string())
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        // 取消执行
        if (currentCall != null && currentCall!!.isExecuted) {
            currentCall!!.cancel()
        }
        currentCall = null
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<String> {
        return String::class.java
    }
}
