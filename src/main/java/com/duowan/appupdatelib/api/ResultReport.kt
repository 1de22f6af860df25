/*
 * Sends GET reports of update events (download, install, dialog) to the report endpoint without
 * waiting for their results. Each public report method logs, builds a query URL from UpdateManager
 * values and the stored UpdatePref state, then enqueues it on the shared HttpClient; only install
 * success goes through sendWithRetry. Retries are chained: RetryCallback posts a RetryTask on the
 * main-thread handler one second after a failure or non-2xx response. The task then calls
 * sendWithRetry again with one fewer attempt, so a count of 7 allows at most seven requests.
 */
package com.duowan.appupdatelib.api

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.log.DelegatingLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object ResultReport {
    const val TAG = "ResultReport"
    const val STATE_DOWNLOAD_SUCCESS = 4
    const val STATE_DOWNLOAD_ERROR = 5
    const val STATE_INSTALL_SUCCESS = 6
    const val STATE_INSTALL_ERROR = 7
    const val STATE_DOWNLOAD_NOW = 8
    const val STATE_DOWNLOAD_LAST = 9
    const val STATE_POP_DIALOG = 10

    //500
    const val STATUS_SERVER_ERROR = 500

    //503
    const val STATUS_SERVICE_UNAVAILABLE = 503

    //504
    const val STATUS_GATEWAY_TIMEOUT = 504

    //505
    const val STATUS_HTTP_VERSION = 505

    //506
    const val STATUS_VARIANT_NEGOTIATES = 506


    /**
     * Main-looper handler that delays retries; OkHttp callbacks run on its own threads, so the
     * one-second wait is posted here rather than slept.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 上报立即更新
     */
    fun reportDownloadNow() {
        DelegatingLogger.info(TAG, "report: reportDownloadNow ")
        // A subState of -1 is not positive, so buildReportUrl leaves subState out of the URL.
        sendRequest(buildReportUrl(UpdateManager, STATE_DOWNLOAD_NOW, -1))
    }

    /**
     * 上报下载成功
     */
    fun reportDownloadSuccess() {
        DelegatingLogger.info(TAG, "report: reportDownloadSuccess ")
        sendRequest(buildReportUrl(UpdateManager, STATE_DOWNLOAD_SUCCESS, -1))
    }

    /**
     * 上报安装错误
     */
    fun reportInstallError() {
        DelegatingLogger.info(TAG, "report: reportInstallError ")
        sendRequest(buildReportUrl(UpdateManager, STATE_INSTALL_ERROR, -1))
    }

    /**
     * 弹窗上报
     */
    fun reportPopDialog() {
        DelegatingLogger.info(TAG, "report: reportPopDialog ")
        sendRequest(buildReportUrl(UpdateManager, STATE_POP_DIALOG, -1))
    }

    /**
     * 上报下载失败
     */
    fun reportDownloadError(errorCode: Int) {
        DelegatingLogger.info(TAG, "report: reportDownloadError ")
        // errorCode becomes subState only when above zero; e.g. 3 adds &subState=3, while 0 sends
        // no subState.
        sendRequest(buildReportUrl(UpdateManager, STATE_DOWNLOAD_ERROR, errorCode))
    }

    /**
     * 上报安装成功 失败重试最大次数
     */
    fun reportInstallSuccess(updateManager: UpdateManager) {
        DelegatingLogger.info(TAG, "report: reportInstallSuccess ")
        // Attempt budget: calls run with counts 7, 6, … 1 and stop once the count reaches 0.
        val retry = 7
        sendWithRetry(buildReportUrl(updateManager, STATE_INSTALL_SUCCESS, -1), retry)
    }

    /**
     * 上报上一次下载结果
     */
    fun reportDownloadLastTime() {
        DelegatingLogger.info(TAG, "report: reportDownloadLastTime ")
        sendRequest(buildReportUrl(UpdateManager, STATE_DOWNLOAD_LAST, -1))
    }

    fun sendRequest(url: String) {
        val request = Request.Builder()
                .url(url)
                .build()
        val call = HttpClient.client.newCall(request)
        // 报告，无需关注结果
        call.enqueue(LoggingCallback())
    }

    fun sendWithRetry(url: String, retry: Int) {
        // A count of zero or less ends the retry chain without sending a request.
        if (retry <= 0) {
            return
        }
        val request = Request.Builder()
                .url(url)
                .build()
        val call = HttpClient.client.newCall(request)
        // The task keeps the current count and subtracts one when it runs, so each retry spends
        // one attempt.
        val retryTask = RetryTask(url, retry)
        call.enqueue(RetryCallback(retry, retryTask))
    }


    /**
     * 上报
     *
     */
    private fun buildReportUrl(manager: UpdateManager, state: Int, subState: Int): String {
        // The query starts with the values saved in UpdatePref and the hdid encoded by
        // ParamEncoder; optional fields are appended only when non-empty.
        val buffer = StringBuffer(ApiUrls.getReportUrl(manager.getAppId()))
        buffer.append("?")

        val prefs = UpdatePref.instance()
        buffer.append("ruleId=${prefs.ruleId}" + "&")
        buffer.append("appid=${manager.getAppId()}" + "&")


        buffer.append("n=${prefs.n}" + "&")
        buffer.append("timestamp=${prefs.timestamp}" + "&")

        buffer.append("y9=${ParamEncoder.encode(manager.getHdid())}" + "&" + "yv=1&")

        buffer.append("&force=${prefs.force}")

        if (!TextUtils.isEmpty(UpdateManager.getSourceVersion())) {
            buffer.append("&sourceVersion=${UpdateManager.getSourceVersion()}")
        }
        if (!TextUtils.isEmpty(prefs.targetVersion)) {
            buffer.append("&targetVersion=${prefs.targetVersion}")
        }

        if (!TextUtils.isEmpty(manager.getUid())) {
            buffer.append("&uid=${manager.getUid()}")
        }
        if (!TextUtils.isEmpty(manager.getYyno())) {
            buffer.append("&yyno=${manager.getYyno()}")
        }
        if (!TextUtils.isEmpty(manager.getChannel())) {
            buffer.append("&channel=${manager.getChannel()}")
        }

        if (!TextUtils.isEmpty(manager.getIspType())) {
            buffer.append("&ispType=${manager.getIspType()}")
        }
        if (!TextUtils.isEmpty(manager.getNetType())) {
            buffer.append("&netType=${manager.getNetType()}")
        }

        if (!TextUtils.isEmpty(manager.getOsVersion())) {
            buffer.append("&osVersion=${manager.getOsVersion()}")
        }
        if (!TextUtils.isEmpty(manager.getCode())) {
            buffer.append("&country=${manager.getCode()}")
        }
        // Both guards skip values of zero or less, which is how -1 marks an absent state or
        // subState.
        if (state > 0) {
            buffer.append("&state=$state")
        }
        if (subState > 0) {
            buffer.append("&subState=$subState")
        }
        DelegatingLogger.info(TAG, "report url = $buffer")

        return buffer.toString()
    }

    /**
     * 上报回调
     */
    class LoggingCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            DelegatingLogger.info(TAG, "exception e = ${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            DelegatingLogger.info(TAG, "response = $response")
            // Closing releases the connection; the body is never read.
            response.close()
        }
    }

    /**
     * 上报回调
     */
    class RetryCallback(private val retry: Int, private val task: RetryTask) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            DelegatingLogger.info(TAG, "exception e = ${e.message}, retry = $retry")
            mainHandler.postDelayed(task, 1000.toLong())
        }

        override fun onResponse(call: Call, response: Response) {
            // isSuccessful (HTTP 200–299) is read before close; a 4xx or 5xx answer is retried
            // like a network failure.
            val isSuccess = response.isSuccessful
            response.close()
            DelegatingLogger.info(TAG, "response = $response, retry = $retry, isSuccess = $isSuccess")

            if (!isSuccess) {
                mainHandler.postDelayed(task, 1000.toLong())
            }
        }
    }

    class RetryTask(private val url: String, private val retry: Int) : Runnable {
        override fun run() {
            // Re-enters sendWithRetry with one fewer attempt; at 1 this becomes 0 and the chain
            // stops.
            sendWithRetry(url, retry - 1)
        }
    }
}
