/*
 * Performs the update-check HTTP request and picks a downloader for a found update. checkVersion
 * builds a signed query URL and enqueues it on the shared OkHttp client. CheckResponseCallback
 * then reports timing and outcome statistics and passes the body to the listener. onServiceReady
 * stores the chosen downloader in downloadTask, which onCancel reads, so onCancel does nothing
 * until onServiceReady has run.
 */
package com.duowan.appupdatelib.defaultimp

import android.text.TextUtils
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.api.ParamEncoder
import com.duowan.appupdatelib.api.UpdateUtils
import com.duowan.appupdatelib.callback.DownloadCallback
import com.duowan.appupdatelib.download.CommonDownloader
import com.duowan.appupdatelib.download.DownloadListener
import com.duowan.appupdatelib.download.ForceDownloadTask
import com.duowan.appupdatelib.download.MultiThreadDownloader
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.model.AppInfo
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.stat.DelayConfig
import com.duowan.appupdatelib.stat.HiStatReporter
import vendor.sdk.dns.HttpDnsService
import stats.sdk.core.api.StatParams
import org.json.JSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.util.Calendar

class DefaultNetworkService : DownloadCallback {
    var downloadTask: DownloadListener? = null

    override fun checkVersion(url: String, params: AppInfo, callBack: DownloadCallback.StringResultListener) {
        val client = HttpClient.client
        val request = Request.Builder().url(buildCheckUrl(url, params)).build()
        // The logged URL comes from a second buildCheckUrl call, so its timestamp can differ from
        // the one sent if the clock crosses a second between the two calls.
        DelegatingLogger.info(TAG, "checkForUpdate " + buildCheckUrl(url, params))
        val call = client.newCall(request)
        // The start time is taken when the request is enqueued; the callback subtracts it to get
        // the duration in milliseconds that goes into the statistics.
        call.enqueue(CheckResponseCallback(System.currentTimeMillis(), url, callBack))
    }

    override fun onServiceReady(updateEntity: UpdateEntity, callback: DownloadService.DownloadCallback) {
        // Downloaders are chosen by priority. More than one configured thread selects the
        // multi-thread downloader even when progress display is on; otherwise showing progress
        // selects ForceDownloadTask; otherwise CommonDownloader is used. For example, 3 threads
        // with progress on gives MultiThreadDownloader.
        if (UpdateManager.getDownloadThreads() > 1) {
            downloadTask = MultiThreadDownloader(updateEntity, UpdateManager.getDownloadThreads(), callback)
            downloadTask!!.onCancel()
            return
        }

        if (UpdateManager.isShowProgress()) {
            downloadTask = ForceDownloadTask(updateEntity, callback)
            downloadTask!!.onCancel()
            return
        }

        downloadTask = CommonDownloader(updateEntity, callback)
        downloadTask!!.onCancel()
    }

    override fun onCancel() {
        val localDownloadTask = downloadTask
        if (localDownloadTask != null) {
            // Passes the stored task its own progress value, widened to Long; with no task stored
            // this does nothing.
            localDownloadTask.updateProgress(localDownloadTask.progress.toLong())
        }
    }

    private fun buildCheckUrl(url: String, appInfo: AppInfo): String {
        val urlBuilder = StringBuffer(url)
        urlBuilder.append("?")
        val calendar = Calendar.getInstance()
        // "HH" is the 24-hour clock, so 13:05:09 formats its time part as "130509", not
        // "010509".
        val dateFormat = UpdateUtils.createDateFormat("yyyyMMddHHmmss")
        val dateString = dateFormat.format(calendar.getTime())
        urlBuilder.append("timestamp=" + dateString + "&")
        urlBuilder.append("sourceVersion=" + appInfo.packageName + "&")
        // n is derived from the channel, the same dateString sent as timestamp, and the title, so
        // timestamp and n come from one clock reading.
        urlBuilder.append("n=" + UpdateUtils.sign(appInfo.channel, dateString, appInfo.title) + "&")
        // The parameters up to manual are always present. Each optional one below is added only
        // when its value is non-empty, so with only tag set to abc the query ends in
        // manual=<code>&uid=abc.
        urlBuilder.append("manual=" + appInfo.code)
        if (!TextUtils.isEmpty(appInfo.tag)) {
            urlBuilder.append("&uid=" + appInfo.tag)
        }
        if (!TextUtils.isEmpty(appInfo.cacheDir)) {
            // The cacheDir value is sent through ParamEncoder under y9, always paired with yv=1.
            val userStatInfo = ParamEncoder.encode(appInfo.cacheDir!!)
            urlBuilder.append("&y9=$userStatInfo&yv=1")
        }
        if (!TextUtils.isEmpty(appInfo.fileName)) {
            urlBuilder.append("&yyno=" + appInfo.fileName)
        }
        if (!TextUtils.isEmpty(appInfo.targetVersion)) {
            urlBuilder.append("&channel=" + appInfo.targetVersion)
        }
        if (!TextUtils.isEmpty(appInfo.apkUrl)) {
            urlBuilder.append("&ispType=" + appInfo.apkUrl)
        }
        if (!TextUtils.isEmpty(appInfo.apkSuffix)) {
            urlBuilder.append("&netType=" + appInfo.apkSuffix)
        }
        if (!TextUtils.isEmpty(appInfo.appName)) {
            urlBuilder.append("&osVersion=" + appInfo.appName)
        }
        if (!TextUtils.isEmpty(appInfo.description)) {
            urlBuilder.append("&country=" + appInfo.description)
        }
        if (!TextUtils.isEmpty(appInfo.sign)) {
            // Only the flavor value goes through URLEncoder with UTF-8; the other values are
            // appended as they are.
            urlBuilder.append("&flavor=" + URLEncoder.encode(appInfo.sign!!, "UTF-8"))
        }

        DelegatingLogger.info(TAG, "request url = $urlBuilder")
        return urlBuilder.toString()
    }

    private class CheckResponseCallback(private val startTime: Long, private val url: String, private val callBack: DownloadCallback.StringResultListener) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            val reqConsume = System.currentTimeMillis() - startTime
            try {
                val params = StatParams()
                params.put(HiStatReporter.reqConsume, reqConsume)
                val uri = URI(url)
                // The server IPs are resolved through the HTTP DNS service for the check URL's
                // host and joined with commas.
                params.put(HiStatReporter.serverIp, HttpDnsService.getService().resolve(uri.host).ips.joinToString(","))
                params.put(HiStatReporter.state, 0)
                params.put(HiStatReporter.reason, e.message)
                params.put(HiStatReporter.stage, 0)
                params.put(HiStatReporter.url, url)

                HiStatReporter.report(params)
            } catch (ignore: Exception) {
                DelegatingLogger.logThrowable(TAG, ignore)
            }

            // onError is called directly on OkHttp's callback thread, not posted to the main
            // thread.
            callBack.onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val reqConsume = System.currentTimeMillis() - startTime
            // The body can be read only once, so result is reused for parsing, logging and the
            // listener; it is null when the response has no body.
            val result = response.body()?.string()
            DelegatingLogger.info(TAG, "response = $result")

            try {
                val code = JSONObject(result).getInt("code")
                // Code 0 is reported as state 1, with ruleId and targetVersion taken from data.
                // Any other code is reported as state 0, with the whole body as the reason.
                if (code == 0) {
                    val data = JSONObject(result).getJSONObject("data")
                    val params = StatParams()
                    params.put(HiStatReporter.reqConsume, reqConsume)
                    params.put(HiStatReporter.stage, DelayConfig.DeviceInfo.info())
                    params.put(HiStatReporter.url, url)
                    val uri = URI(url)
                    params.put(HiStatReporter.state, 1)
                    params.put(HiStatReporter.serverIp, HttpDnsService.getService().resolve(uri.host).ips.joinToString(","))
                    params.put(HiStatReporter.ruleId, data.getInt("ruleId"))
                    params.put(HiStatReporter.targetVer, data.getString("targetVersion"))
                    params.put(HiStatReporter.rspCode, response.code())
                    HiStatReporter.report(params)
                } else {
                    val params = StatParams()
                    val uri = URI(url)
                    params.put(HiStatReporter.serverIp, HttpDnsService.getService().resolve(uri.host).ips.joinToString(","))
                    params.put(HiStatReporter.state, 0)
                    params.put(HiStatReporter.rspCode, response.code())
                    params.put(HiStatReporter.stage, DelayConfig.DeviceInfo.info())
                    params.put(HiStatReporter.url, url)
                    params.put(HiStatReporter.reason, result)
                    HiStatReporter.report(params)
                }
            } catch (ignore: Exception) {
                DelegatingLogger.logThrowable(TAG, ignore)
            }
            // With a null or empty body, the listener gets onError instead of onSuccess.
            if (!TextUtils.isEmpty(result))
                // onSuccess is posted to the main thread, so DefaultChecker's result handling
                // starts there.
                UpdateUtils.runOnMainThread(Runnable { callBack.onSuccess(result!!) }, 0)
            else
                callBack.onError(IOException("Empty response body"))
        }
    }

    companion object {
        const val TAG = "DefaultNetworkService"
    }
}
