/*
 * Downloads the update package described by an UpdateEntity over OkHttp. It writes the body to a
 * ".tmp" file in the update cache directory and renames it to the final path once the body has
 * been fully read. Building the object only prepares the paths and the first request; the transfer
 * starts when onCancel or onSuccess enqueues a call. Network failures, non-2xx codes and
 * exceptions thrown while saving all go to handleError, which hands them to the retry policy until
 * retryCount reaches urlCount and then reports a final error. Listener callbacks are posted
 * through UpdateUtils, and each outcome is also sent to HiStatReporter.
 */
package com.duowan.appupdatelib.download

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.api.FileUtils
import com.duowan.appupdatelib.api.ResultReport
import com.duowan.appupdatelib.api.UpdatePref
import com.duowan.appupdatelib.api.UpdateUtils
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.callback.ErrorHandler
import com.duowan.appupdatelib.defaultimp.DefaultRetryPolicy
import com.duowan.appupdatelib.defaultimp.DownloadService
import com.duowan.appupdatelib.exception.UpdateException
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.log.DelegatingLogger
import com.duowan.appupdatelib.stat.DelayConfig.DeviceInfo
import com.duowan.appupdatelib.stat.HiStatReporter
import vendor.sdk.dns.HttpDnsService
import stats.sdk.core.api.StatParams
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.net.URL

class CommonDownloader(
    updateEntity: UpdateEntity,
    downloadListener: DownloadService.DownloadCallback) : DownloadListener() {

    /**
     * Set once in init from the constructor argument and never set back to null in this class, so
     * the later !! uses depend on init having run.
     */
    private var updateEntity: UpdateEntity? = null
    private var listener: DownloadService.DownloadCallback? = null
    /**
     * The download writes to tempPath (this path plus ".tmp") and is renamed onto filePath only
     * after the whole body has been read, so an interrupted transfer stops before the rename.
     */
    private var filePath = ""
    private var tempPath = ""
    /**
     * The call in flight: onSuccess cancels the previous call before replacing it, and the read
     * loop checks this call's canceled flag.
     */
    private var call: Call? = null
    /**
     * Limit on how many failures go to the retry policy. It is the UpdateManager mode when that is
     * positive, otherwise the CDN list size, or 0 when the list is null, in which case the first
     * failure is final.
     */
    private var urlCount = 0
    /**
     * Index used for buildUrl and passed to handlers; handleError advances it and wraps it back to
     * 0 at the end of the CDN list.
     */
    private var urlIndex = 0
    /**
     * Failures handed to the retry policy so far; it is compared with urlCount and never reset in
     * this class.
     */
    private var retryCount = 0
    private var request: Request? = null
    /**
     * Chunk size of 8 KiB for each read in the copy loop of handleResponse.
     */
    val bufferSize = 8 * 1024
    val tempSuffix = ".tmp"
    private val connectTimeout = 10000L
    private val readTimeout = 30000L
    private val writeTimeout = 10000L
    /**
     * Receives this downloader on each retryable failure, together with the failed index and the
     * exception.
     */
    private var errorHandler: ErrorHandler = DefaultRetryPolicy()

    init {
        val file = FileUtils.getDownloadApkFile(UpdatePref.instance().cacheDir, updateEntity.downloadUrl)
        DelegatingLogger.verbose(TAG, "Download file path ${file.path}")
        filePath = file.path
        this.updateEntity = updateEntity
        listener = downloadListener
        tempPath = appendTempSuffix(filePath)
        // Example: with getMode() at 0 and three CDN entries, urlCount is 3; with getMode() at 2
        // it is 2, whatever the list size.
        urlCount = if (UpdateManager.getMode() > 0) UpdateManager.getMode() else updateEntity.getCdnList()?.size ?: 0
        // Built for index 0; this is the only place the field is assigned.
        request = Request.Builder().url(this.updateEntity?.buildUrl(urlIndex) ?: "").build()
    }

    companion object {
        const val TAG = "CommonDownload"
    }

    /**
     * Always 0; real progress reaches the listener through onProgress.
     */
    override val progress: Int
        get() = 0

    /**
     * Starts the transfer with the request built in init, by delegating to onSuccess.
     */
    override fun onCancel() {
        onSuccess(request!!, updateEntity!!)
    }

    /**
     * Any earlier call is cancelled before a new one is created; the start time is taken before
     * enqueue, so the reported durations include connection setup.
     */
    override fun onSuccess(request: Request, updateEntity: UpdateEntity) {
        call?.cancel()
        call = HttpClient.client.newCall(request)
        val time = System.currentTimeMillis()
        call!!.enqueue(
            object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    try {
                        StatParams().apply {
                            put(
                                HiStatReporter.downloadConsume,
                                System.currentTimeMillis() - time
                            )
                            // The DNS lookup and reporting sit inside try, so a failing stat
                            // cannot keep handleError below from running.
                            put(
                                HiStatReporter.serverIp,
                                HttpDnsService.getService().resolve(request.url().host()).ips.joinToString(
                                    ","
                                )
                            )
                            put(HiStatReporter.ruleId, updateEntity.ruleId)
                            put(HiStatReporter.targetVer, updateEntity.getTargetVer())
                            put(HiStatReporter.upgradeType, updateEntity.updateType)
                            put(HiStatReporter.state, 0)
                            put(HiStatReporter.stage, DeviceInfo.getNetworkState())
                            put(HiStatReporter.url, request.url().toString())
                            put(HiStatReporter.reason, e.message)
                        }.apply { HiStatReporter.report(this) }
                    } catch (ex: Exception) {
                        DelegatingLogger.exception("DefaultNetworkService", ex)
                    }
                    // Uses the shared urlIndex field, not an index tied to this particular
                    // request.
                    handleError(urlIndex, this@CommonDownloader.updateEntity!!, e)
                }

                // responseConsume measures the time until headers arrive, before any of the body
                // is read.
                override fun onResponse(call: Call, response: Response) {
                    try {
                        StatParams().apply {
                            put(
                                HiStatReporter.responseConsume,
                                System.currentTimeMillis() - time
                            )
                            put(
                                HiStatReporter.serverIp,
                                HttpDnsService.getService().resolve(request.url().host()).ips.joinToString(
                                    ","
                                )
                            )
                            put(HiStatReporter.ruleId, updateEntity.ruleId)
                            put(HiStatReporter.targetVer, updateEntity.getTargetVer())
                            put(HiStatReporter.upgradeType, updateEntity.updateType)
                            put(HiStatReporter.state, 1)
                            put(HiStatReporter.stage, DeviceInfo.getNetworkState())
                            put(HiStatReporter.rspCode, response.code())
                            put(HiStatReporter.url, request.url().toString())
                            put(
                                HiStatReporter.packageCapacity,
                                response.body()?.contentLength() ?: 0L
                            )
                        }.apply { HiStatReporter.report(this) }
                    } catch (ex: Exception) {
                        DelegatingLogger.exception("DefaultNetworkService", ex)
                    }
                    // Any exception from saving the body, including the rename IOException that
                    // handleResponse rethrows, goes into the retry path.
                    try {
                        handleResponse(response, updateEntity)
                    } catch (e: Exception) {
                        handleError(
                            urlIndex,
                            this@CommonDownloader.updateEntity!!,
                            e
                        )
                    }
                }
            }
        )
    }

    /**
     * Either passes the failure to the retry policy and moves to the next url, or, once retries
     * are used up, reports the error code, notifies the listener and sends a failure stat.
     */
    fun handleError(index: Int, updateEntity: UpdateEntity, e: Exception) {
        // While retries are left, hand the failure to the retry policy and move on to the next url
        if (retryCount < urlCount) {
            errorHandler.onError(this, index, updateEntity, e)
            urlIndex++
            retryCount++
            if (urlIndex >= (updateEntity.getCdnList()?.size ?: 0)) {
                urlIndex = 0
            }
        } else {
            reportErrorCode(e)
            UpdateUtils.postDelayed(Runnable { listener?.onError(e) }, 0)
            try {
                StatParams().apply {
                    // Rebuilds the url for the failed index so the stat records the host that was
                    // tried; a malformed url throws here and only skips the stat.
                    val url = updateEntity.buildUrl(index)
                    val netUrl = URL(url)
                    put(
                        HiStatReporter.serverIp,
                        HttpDnsService.getService().resolve(netUrl.host).ips.joinToString(
                            ","
                        )
                    )
                    put(HiStatReporter.ruleId, updateEntity.ruleId)
                    put(HiStatReporter.targetVer, updateEntity.getTargetVer())
                    put(HiStatReporter.upgradeType, updateEntity.updateType)
                    put(HiStatReporter.state, 0)
                    put(HiStatReporter.stage, DeviceInfo.getNetworkType())
                    put(HiStatReporter.url, url)
                    put(
                        HiStatReporter.reason,
                        e.message
                    )
                }.apply { HiStatReporter.report(this) }
            } catch (ex: Exception) {
                DelegatingLogger.exception("DefaultNetworkService", ex)
            }
        }
    }

    /**
     * For a 2xx response, streams the body into the temp file, posting progress per chunk, then
     * renames the file and posts success. Errors are held until the streams are closed and then
     * rethrown to the caller.
     */
    @Throws(IOException::class)
    override fun handleResponse(response: Response, updateEntity: UpdateEntity) {
        val code = response.code()
        if (code in 200..299) {
            UpdateUtils.postDelayed(Runnable { listener?.onStart() }, 0)
            val time = System.currentTimeMillis()
            DelegatingLogger.verbose(TAG, "Download file tmp path $tempPath")
            var file = File(tempPath)
            if (!file.exists()) {
                try {
                    // If creation fails, the error is reported and logged but the download carries
                    // on with the plain File, leaving FileOutputStream to create the file or
                    // throw.
                    file = FileUtils.createFileFromPath(file.path) ?: file
                } catch (e: Exception) {
                    ResultReport.reportDownloadError(503)
                    DelegatingLogger.error(TAG, "Create download config error:$tempPath")
                }
            }
            // FileOutputStream opened without append truncates the file, so a temp file left from
            // an earlier attempt is overwritten rather than resumed.
            val stream = BufferedOutputStream(FileOutputStream(file))
            var total: Long = 0
            val data = ByteArray(bufferSize)
            var count: Int
            val inputReader: InputStream = response.body()!!.byteStream()
            var throwable: Throwable? = null
            try {
                // Can be -1 when the server sends no length; it is passed unchanged to onProgress
                // and to the stat.
                val length = response.body()!!.contentLength()
                DelegatingLogger.verbose(TAG, "Download content length $length")
                while (inputReader.read(data).also { count = it } != -1) {
                    stream.write(data, 0, count)
                    total += count
                    // Cancellation is checked once per chunk, after that chunk is written.
                    // Returning here skips the rename and leaves partial data in the temp file,
                    // while finally still closes the streams.
                    if (call!!.isCanceled) {
                        DelegatingLogger.error(TAG, "Download cancel.")
                        updateProgress(total)
                        return
                    }
                    UpdateUtils.post {
                        listener?.onProgress(total, length)
                    }
                }
                // The final progress post, carrying the full byte total, is queued after
                // clearPending.
                UpdateUtils.clearPending()
                UpdateUtils.post {
                    listener?.onProgress(total, length)
                }
                response.body()!!.close()
                // renameTo returns false instead of throwing; the IOException below is caught,
                // held in throwable and rethrown after cleanup, so onResponse passes it to
                // handleError.
                if (file.renameTo(File(filePath))) {
                    UpdateUtils.postDelayed(
                        Runnable {
                            listener?.onSuccess(File(filePath))
                        },
                        10
                    )
                } else {
                    throw IOException("Rename download file failed: $filePath")
                }

                DelegatingLogger.verbose(TAG, "File file.length() ${file.length()}")
                try {
                    StatParams().apply {
                        response.request().url().host()
                        put(
                            HiStatReporter.downloadConsume,
                            System.currentTimeMillis() - time
                        )
                        put(
                            HiStatReporter.serverIp,
                            HttpDnsService.getService().resolve(response.request().url().host()).ips.joinToString(
                                ","
                            )
                        )
                        put(HiStatReporter.ruleId, updateEntity.ruleId)
                        put(HiStatReporter.targetVer, updateEntity.getTargetVer())
                        put(HiStatReporter.upgradeType, updateEntity.updateType)
                        put(HiStatReporter.state, 1)
                        put(HiStatReporter.stage, DeviceInfo.getNetworkType())
                        put(
                            HiStatReporter.url,
                            response.request().url().toString()
                        )
                        put(HiStatReporter.rspCode, response.code())
                        put(HiStatReporter.packageCapacity, length)
                    }.apply { HiStatReporter.report(this) }
                } catch (ex: Exception) {
                    DelegatingLogger.exception("DefaultNetworkService", ex)
                }

            } catch (t: Throwable) {
                // Catching everything and rethrowing after finally ensures the input and output
                // streams are closed before the error reaches the caller.
                throwable = t
            } finally {
                try {
                    inputReader.close()
                    response.body()!!.close()
                    stream.flush()
                    stream.close()
                } catch (e: IOException) {
                    DelegatingLogger.errorWithThrowable(
                        TAG,
                        "entity to bytes consumingContent error",
                        e
                    )
                }
            }
            throwable?.let { throw it }
        } else {
            DelegatingLogger.info("ContinueDownload", "status code = $code")
            // The body is closed before retrying so this connection is released; the failure then
            // goes through the same retry counting as network errors.
            response.body()?.close()
            handleError(urlIndex, this.updateEntity!!, UpdateException("stauscode = $code"))
        }
    }

    fun reportErrorCode(e: Exception) {
        // SocketException is a subclass of IOException, so it must be tested first. Example: a
        // ConnectException maps to 506, a SocketTimeoutException to 504, and any exception that is
        // not an IOException to 500.
        val code: Int =
            if (e is SocketException) 506 else if (e is IOException) 504 else 500
        ResultReport.reportDownloadError(code)
    }

    @Throws(IOException::class)
    override fun updateProgress(progress: Long) {
        DelegatingLogger.verbose(TAG, "OnCancel")
        call?.cancel()
    }

    private fun appendTempSuffix(string: String): String {
        return string + tempSuffix
    }
}
