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
import o.v.b.HttpDnsService
import o.v.c.a.m_2
import org.json.JSONObject
import t.i0
import t.j
import t.k
import t.k0
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.util.Calendar

class DefaultNetworkService : DownloadCallback {
    var downloadTask: DownloadListener? = null

    override fun checkVersion(url: String, params: AppInfo, callBack: DownloadCallback.StringResultListener) {
        val client = HttpClient.client()
        val request = i0.a_2().url(buildCheckUrl(url, params)).build()
        DelegatingLogger.info(TAG, "checkForUpdate " + buildCheckUrl(url, params))
        val call = client.a(request)
        // The start time is taken at enqueue, so reqConsume in the stat report covers the whole
        // round trip.
        call.enqueue(CheckResponseCallback(System.currentTimeMillis(), url, callBack))
    }

    override fun onServiceReady(updateEntity: UpdateEntity, callback: DownloadService.DownloadCallback) {
        // More than one thread takes priority over isShowProgress; CommonDownloader is used only
        // when neither applies. The task is stored before onCancel() is invoked on it, so onCancel
        // below can reach it.
        if (UpdateManager.downloadThreads > 1) {
            downloadTask = MultiThreadDownloader(updateEntity, UpdateManager.downloadThreads, callback)
            downloadTask!!.onCancel()
            return
        }

        if (UpdateManager.isShowProgress) {
            downloadTask = ForceDownloadTask(updateEntity, callback)
            downloadTask!!.onCancel()
            return
        }

        downloadTask = CommonDownloader(updateEntity, callback)
        downloadTask!!.onCancel()
    }

    /**
     * Does nothing until onServiceReady has stored a task.
     */
    override fun onCancel() {
        val localDownloadTask = downloadTask
        if (localDownloadTask != null) {
            localDownloadTask.updateProgress(localDownloadTask.progress)
        }
    }

    /**
     * Builds the version-check query. timestamp, sourceVersion, n and manual are always sent, in
     * that order; every later field is added only when non-empty, so each one starts with "&".
     */
    private fun buildCheckUrl(url: String, appInfo: AppInfo): String {
        val urlBuilder = StringBuffer(url)
        urlBuilder.append("?")
        val calendar = Calendar.getInstance()
        // "hh" is the 12-hour clock, so 13:05:09 formats its time part as "010509", the same as
        // 01:05:09.
        val dateFormat = UpdateUtils.createDateFormat("yyyyMMddhhmmss")
        val dateString = dateFormat.format(calendar.getTime())
        // The same dateString feeds both timestamp and the n signature. Formatting the time a
        // second time could let the two disagree across a second boundary.
        urlBuilder.append("timestamp=" + dateString + "&")
        urlBuilder.append("sourceVersion=" + appInfo.packageName + "&")
        urlBuilder.append("n=" + UpdateUtils.sign(appInfo.channel, dateString, appInfo.title) + "&")
        urlBuilder.append("manual=" + appInfo.code)
        if (!TextUtils.isEmpty(appInfo.tag)) {
            urlBuilder.append("&uid=" + appInfo.tag)
        }
        if (!TextUtils.isEmpty(appInfo.cacheDir)) {
            // cacheDir goes through ParamEncoder and is always paired with yv=1.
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
        // Only this value is passed through URLEncoder with UTF-8; the other values are appended
        // as given.
        if (!TextUtils.isEmpty(appInfo.sign)) {
            urlBuilder.append("&flavor=" + URLEncoder.encode(appInfo.sign!!, "UTF-8"))
        }

        DelegatingLogger.info(TAG, "request url = $urlBuilder")
        return urlBuilder.toString()
    }

    /**
     * Sends one stat report per outcome, then hands the result to the listener. A failure inside
     * reporting is only logged and never blocks the listener call.
     */
    private class CheckResponseCallback(private val startTime: Long, private val url: String, private val callBack: DownloadCallback.StringResultListener) : k {

        override fun onFailure(call: j, e: IOException) {
            val reqConsume = System.currentTimeMillis() - startTime
            try {
                val params = m_2()
                params.a(HiStatReporter.reqConsume, reqConsume)
                val uri = URI(url)
                // mIps!! throws when there is no IP list; the catch below then drops the whole
                // report.
                params.a(HiStatReporter.serverIp, HttpDnsService.getService().b(uri.host).mIps!!.joinToString(","))
                params.a(HiStatReporter.state, 0)
                params.a(HiStatReporter.reason, e.message)
                params.a(HiStatReporter.stage, 0)
                params.a(HiStatReporter.url, url)

                HiStatReporter.report(params)
            } catch (ignore: Exception) {
                DelegatingLogger.logThrowable(TAG, ignore)
            }

            // Runs on the thread that delivered the failure, not the main thread. DefaultChecker
            // posts its own UI work for this reason.
            callBack.onError(e)
        }

        override fun onResponse(call: j, response: k0) {
            val reqConsume = System.currentTimeMillis() - startTime
            // The body is read once into result, which may be null.
            val result = response.a()?.string()
            DelegatingLogger.info(TAG, "response = $result")

            try {
                // A null or malformed body throws here. The report is skipped, but a non-empty
                // result is still passed on.
                val code = JSONObject(result).getInt("code")
                // Code 0 reports ruleId and targetVersion from "data". Any other code reports the
                // raw body as the reason.
                if (code == 0) {
                    val data = JSONObject(result).getJSONObject("data")
                    val params = m_2()
                    params.a(HiStatReporter.reqConsume, reqConsume)
                    params.a(HiStatReporter.stage, DelayConfig.DeviceInfo.info())
                    params.a(HiStatReporter.url, url)
                    val uri = URI(url)
                    params.a(HiStatReporter.state, 1)
                    params.a(HiStatReporter.serverIp, HttpDnsService.getService().b(uri.host).mIps!!.joinToString(","))
                    params.a(HiStatReporter.ruleId, data.getInt("ruleId"))
                    params.a(HiStatReporter.targetVer, data.getString("targetVersion"))
                    params.a(HiStatReporter.rspCode, response.e())
                    HiStatReporter.report(params)
                } else {
                    val params = m_2()
                    val uri = URI(url)
                    params.a(HiStatReporter.serverIp, HttpDnsService.getService().b(uri.host).mIps!!.joinToString(","))
                    params.a(HiStatReporter.state, 0)
                    params.a(HiStatReporter.rspCode, response.e())
                    params.a(HiStatReporter.stage, DelayConfig.DeviceInfo.info())
                    params.a(HiStatReporter.url, url)
                    params.a(HiStatReporter.reason, result)
                    HiStatReporter.report(params)
                }
            } catch (ignore: Exception) {
                DelegatingLogger.logThrowable(TAG, ignore)
            }
            // With a null or empty body, the listener gets neither onSuccess nor onError.
            if (!TextUtils.isEmpty(result))
                UpdateUtils.runOnMainThread(Runnable { callBack.onSuccess(result!!) }, 0)
        }
    }

    companion object {
        const val TAG = "DefaultNetworkService"
    }
}
