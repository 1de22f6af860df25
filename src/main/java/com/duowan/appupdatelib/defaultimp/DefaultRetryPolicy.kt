/*
 * Retries a failed download by building a new request for the given URL index and handing it back
 * to the download. The request resumes from the download's current progress when there is any.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.callback.ErrorHandler
import com.duowan.appupdatelib.download.DownloadListener
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.model.UpdateEntity
import okhttp3.Request

class DefaultRetryPolicy : ErrorHandler {

    /**
     * Counts every onError call; nothing in this class resets it, and getRetryCount returns it.
     */
    protected var retryTimes: Int = 0

    override fun onError(download: DownloadListener, urlIndex: Int, updateEntity: UpdateEntity, e: Exception) {
        retryDownload(download, updateEntity, urlIndex)
        DelegatingLogger.info(TAG, "e.msg = " + e.message)
    }

    override fun getRetryCount(): Int {
        return retryTimes
    }

    private fun retryDownload(download: DownloadListener, updateEntity: UpdateEntity, urlIndex: Int) {
        // The count goes up before the retry request is built, and the error message is logged
        // only after the retry has been handed off.
        retryTimes++
        if (download.progress > 0) {
            // With progress above zero the request asks only for the rest of the file; for
            // example, progress 1024 adds Range: bytes=1024-. At zero the whole file is requested.
            val request = Request.Builder().url(updateEntity.buildUrl(urlIndex)
                    ?: "").addHeader("Range", "bytes=" + download.progress + "-").build()
            download.onSuccess(request, updateEntity)
        } else {
            val request = Request.Builder().url(updateEntity.buildUrl(urlIndex) ?: "").build()
            download.onSuccess(request, updateEntity)
        }
    }

    companion object {
        const val TAG = "DefaultRetryPolicy"
    }
}
