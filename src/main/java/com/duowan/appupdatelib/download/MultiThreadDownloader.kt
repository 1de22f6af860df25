/*
 * Downloads one update file as several parallel byte-range HTTP requests that write into a shared
 * temporary file, which is renamed to the target path at the end. The constructor resolves the
 * paths, the per-chunk retry limit and the URL switch limit. fetchFileSize sends a plain request
 * to learn the length, splits it into threadCount ranges and starts each one through
 * enqueueChunkRequest, which retries a chunk up to maxRetries times and streams the body through
 * saveChunk. Worker callbacks never call the listener themselves: they post start, progress,
 * finish and error messages to a main-looper handler, which keeps downloadSize, the started and
 * failed flags and every listener call on one thread. When the size request fails, onDownloadError
 * moves to the next CDN URL and restarts through onCancel until urlCount switches are used up.
 */
package com.duowan.appupdatelib.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.api.FileUtils
import com.duowan.appupdatelib.api.ResultReport
import com.duowan.appupdatelib.api.UpdatePref
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.callback.ErrorHandler
import com.duowan.appupdatelib.defaultimp.DefaultRetryPolicy
import com.duowan.appupdatelib.defaultimp.DownloadService.DownloadCallback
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
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.SocketException
import java.net.URL

/**
 * 多线程分段下载文件
 */
class MultiThreadDownloader(updateEntity: UpdateEntity, threadNumber: Int,
                            downloadLisnter: DownloadCallback) : DownloadListener() {

    /**
     * 缓冲长度
     */
    val bufferSize = 1024 * 8

    /**
     * 临时文件的后缀
     */
    val tempSuffix = ".multmp"

    /**
     * Suffix for a config path that is derived in init.
     */
    val configSuffix = ".cfg"

    val progressTag = "PROGRESS"

    private val connectTimeout = 10 * 1000.toLong() // 链接超时

    private val readTimeout = 30 * 1000.toLong() // 读取内容超时

    private val writeTimeout = 10 * 1000.toLong() // 写超时

    /**
     * Message.what codes used between the OkHttp callback threads and the main-thread handler.
     */
    private val progressWhat = 100

    private val startWhat = 200

    private val finishWhat = 300

    private val errorWhat = 400

    private var targetPath = ""

    private var tempPath= ""

    /**
     * Holds the live Call for each chunk Request. Retries reuse the same Request object, so each
     * chunk keeps at most one entry.
     */
    private var activeCalls = HashMap<Request,Call>()

    private var started = false

    /**
     * Running byte total, changed only by progress messages on the handler. Negative values roll
     * it back after a failed chunk write.
     */
    private var downloadSize: Long = 0

    /**
     * Count of completed chunks, raised only through markChunkFinished.
     */
    @Volatile private var finished = 0

    /**
     * Set by updateProgress to stop chunk loops and new requests, and cleared again by onCancel
     * before a restart.
     */
    @Volatile private var isCancel = false

    private var startTime: Long = 0

    /**
     * Position in the CDN list that buildUrl is asked for. It wraps to 0 after the last entry.
     */
    private var urlIndex = 0

    /**
     * Limit on URL switches in onDownloadError. It comes from UpdateManager.getMode() when that is
     * positive, otherwise from the CDN list size.
     */
    private var urlCount = -1

    /**
     * URL switches made so far in this download.
     */
    private var retryCount = 0

    /**
     * Content length from the size request. It stays null until that request answers, and the
     * progress and finish branches rely on it being set.
     */
    private var fileSize: Long? = null

    private var initialThreadCount = 2

    private var threadCount = 2

    /**
     * Attempts per chunk, counted from 1. It stays 3 unless UpdateManager.getRetryCount() is
     * positive.
     */
    private var maxRetries = 3

    private var strategy: ErrorHandler = DefaultRetryPolicy()

    private var listener: DownloadCallback? = null

    private var failed = false

    private var updateEntity: UpdateEntity? = null

    private var configPath : String = ""

    /**
     * Runs on the main looper, so every listener callback and every change to downloadSize,
     * started and failed happens on the main thread, in the order messages were posted.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var what : Int ? = msg?.what
            if (what != null && what == errorWhat) { // 下载失败
                // Several chunks can each post an error. Only the first one reaches the listener
                // until onCancel clears failed.
                if (failed) { // 防止多次回调
                    return
                }
                // Despite its name, updateProgress sets isCancel and cancels every active call, so
                // the other chunks stop.
                updateProgress(downloadSize) // 取消其它分块的请求
                failed = true
                var exception = msg!!.obj as Exception

                val msg = exception.message
                // The exception message is passed as the channel field of a failure stat with
                // state 0.
                reportTaskStart(msg ?: "")

                var useTime = System.currentTimeMillis() - startTime
                DelegatingLogger.verbose(TAG, "fail, use time " + useTime)
                listener?.onError(exception)
            } else if (what != null && what == progressWhat) { // 更新进度
                var progress : Int = msg!!.obj as Int
                // A progress message carries one read's byte count. A negative count undoes a
                // failed chunk's bytes.
                downloadSize += progress
                listener?.onProgress(downloadSize, fileSize!!)
            } else if (what != null && what == startWhat) { // 下载开始
                // Each chunk posts a start message from saveChunk, so only the first one sets
                // startTime and calls onStart.
                if (started) { // 防止多次回调
                    return
                }
                startTime = System.currentTimeMillis()
                started = true
                listener?.onStart()
            } else if (what != null && what == finishWhat) { // 下载完成
                // 重命名文件
                var file = File(tempPath)
                // The length is read before the rename, so it reflects the temporary file.
                var size = file.length()
                var result = file.renameTo(File(targetPath))
                var useTime = System.currentTimeMillis() - startTime
                activeCalls.clear()
                DelegatingLogger.error(TAG, "file length " + size + ",rename " + result + ",success use time " + useTime)
                // Success needs both a rename and an exact length match. A length mismatch is
                // reported as "download fail" even when the rename worked, and only a matching
                // length with a failed rename gives "rename fail".
                if (result && size == fileSize) {
                    listener?.onSuccess(File(targetPath))
                } else {
                    if (size != fileSize) {
                        listener?.onError(UpdateException("download fail"))
                    } else {
                        listener?.onError(UpdateException("rename fail"))
                    }
                }
            }
        }
    }

    /**
     * 下载分块
     */
    class DownloadChunk {
        /**
         * Byte offsets of one Range request. start is also the seek position in the shared
         * temporary file, and index runs from 1 to threadCount.
         */
        var start : Long = 0
        var end : Long = 0
        var index : Int = 0
        var filePath = ""
    }

    /**
     * 下载结束后dispatch结果
     */
    class DownloadResult {
        /**
         * The outcome saveChunk returns. success false makes enqueueChunkRequest retry or report
         * exception.
         */
        var success = false
        var exception: Exception? = null
        var what: Int = 0

        override fun toString(): String {
            return "isSuccess: $success, exception: $exception, what: $what"
        }
    }

    companion object {
        const val TAG = "MultiDownload"
    }

    private fun tempPathOf(path: String) : String {
        return path + tempSuffix
    }

    private fun configPathOf(path: String) : String {
        return path + configSuffix
    }

    /**
     * Builds a GET for the current urlIndex with an inclusive "bytes=start-end" Range header. A
     * null entity gives an empty URL.
     */
    fun buildRangeRequest(start: Long, end: Long) : Request {
        var url = updateEntity?.buildUrl(urlIndex)?:""
        val builder = Request.Builder().url(url)
        builder.addHeader("Range", "bytes=" + start + "-" + end)
        return builder.build()
    }

    /**
     * Sends a full GET only to read Content-Length, closes the body, then fans out the chunk
     * requests. A network failure, a non-2xx code or a length of 0 or less goes to
     * onDownloadError, which can switch URLs.
     */
    private fun fetchFileSize(): Unit {
        val url = updateEntity?.buildUrl(urlIndex)?:""
        val mainRequest = Request.Builder().url(url).build()
        HttpClient.client.newCall(mainRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                DelegatingLogger.verbose(TAG, "request fail")
                onDownloadError(updateEntity!!, e)
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code()
                if (!response.isSuccessful) {
                    response.body()?.close()
                    DelegatingLogger.info(TAG, "request fail status code = " + code)
                    onDownloadError(updateEntity!!, UpdateException("request fail,stauscode = " + code))
                    return
                }
				
                fileSize = response.body()!!.contentLength()
                response.body()?.close()
                if (fileSize != null && fileSize!! > 0) {
                    // Integer division sets the chunk width. For example, fileSize 1000 with
                    // threadCount 3 gives per 333 and ranges 0-332 and 333-665, and the last chunk
                    // starts at 666 with end set to fileSize, 1000, so it picks up the 1-byte
                    // remainder.
                    val per = fileSize!! / threadCount
                    DelegatingLogger.info(TAG, "Download content length " + fileSize + ", per=" + per)

                    // Every chunk starts with retryIndex 1 and runs in parallel on OkHttp's
                    // dispatcher.
                    for (i in 1..threadCount) {
                        val chunk = DownloadChunk()
                        chunk.index = i
                        chunk.filePath = tempPath
                        if (i < threadCount) {
                            val start = per * (i - 1)
                            val end = per * i - 1
                            chunk.start = start
                            chunk.end = end
                            val request = buildRangeRequest(start, end)
                            DelegatingLogger.info(TAG, i.toString() + " start = " + start + " end = " + end + " request=" + request)
                            enqueueChunkRequest(request, chunk, 1)
                        } else {
                            val start = per * (i - 1)
                            val end = fileSize!!;
                            DelegatingLogger.info(TAG, i.toString() + " start = " + start + " end = " + end + " request=" + mainRequest.toString())
                            chunk.start = start
                            chunk.end = end
                            val request = buildRangeRequest(start, end)
                            enqueueChunkRequest(request, chunk, 1)
                        }
                    }
                } else {
                    DelegatingLogger.info(TAG, "Download content length " + fileSize)
                    onDownloadError(updateEntity!!, UpdateException("request fail,contentlength = " + fileSize + " "))
                }
            }
        })
    }

    /**
     * 下载一个分块，失败时重试，超过重试次数后回调失败
     */
    private fun enqueueChunkRequest(request: Request, chunk: DownloadChunk, retryIndex: Int) {
        // After a cancel, retries and new chunks are not started.
        if (isCancel) {
            return
        }
        // Before a retry, any earlier call for the same chunk is cancelled and replaced in
        // activeCalls.
        activeCalls[request]?.cancel()
        val newCall = HttpClient.client.newCall(request)
        activeCalls[request] = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Calls cancelled by updateProgress end here without a retry or an error.
                if (call.isCanceled()) {
                    DelegatingLogger.error(TAG, "onFailure cancel " + request.toString())
                    return
                }
                // With the default maxRetries of 3, a chunk is tried at retryIndex 1, 2 and 3, and
                // only the third failure posts an error.
                if (retryIndex < maxRetries) {
                    enqueueChunkRequest(request, chunk, retryIndex + 1)
                } else {
                    val msg = Message.obtain()
                    msg.what = errorWhat
                    msg.obj = e
                    handler.sendMessage(msg)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (call.isCanceled()) {
                    DelegatingLogger.error(TAG, "onResponse cancel " + request.toString())
                    return
                }
                val code = response.code()
                DelegatingLogger.info(TAG, chunk.index.toString() + " status code = " + code)
                if (!response.isSuccessful) {
                    response.body()?.close()
                    if (retryIndex < maxRetries) {
                        enqueueChunkRequest(request, chunk, retryIndex + 1)
                    } else {
                        val msg = Message.obtain()
                        msg.what = errorWhat
                        msg.obj = UpdateException("request fail, code = " + code)
                        handler.sendMessage(msg)
                    }
                    return
                }
                // saveChunk handles stream IOExceptions internally and returns them as a failed
                // result, which feeds the same retry path as a network failure.
                val result = saveChunk(response, chunk, retryIndex)
                DelegatingLogger.error(TAG, "download task" + chunk.index + ", retry index: " + retryIndex + ", result: " + result)
                if (!result.success) {
                    if (retryIndex < maxRetries) {
                        enqueueChunkRequest(request, chunk, retryIndex + 1)
                    } else {
                        val msg = Message.obtain()
                        msg.what = errorWhat
                        msg.obj = result.exception ?: UpdateException("request fail, code = " + code)
                        handler.sendMessage(msg)
                    }
                }
            }
        })
    }

    /**
     * Runs only for failures of the size request. While switches remain it moves urlIndex on and
     * restarts everything. Once they are used up, it reports an error code and posts a final
     * error.
     */
    fun onDownloadError(updateEntity: UpdateEntity, e: Exception) {
        // For example, with urlCount 2 the first two size failures each switch URL, and the third
        // one is reported.
        if (retryCount < urlCount) {
            // startDownload() 会把重试次数清零，这里先记下
            val retried = retryCount + 1
            urlIndex ++
            val length = updateEntity.getCdnList()?.size ?: 0
            if (urlIndex >= length) {
                urlIndex = 0
            }
            // onCancel resets retryCount to 0 and then calls fetchFileSize. The count is restored
            // right after so the limit still holds across restarts.
            onCancel()
            retryCount = retried
        } else {
            reportErrorCode(e)
            val msg = Message.obtain()
            msg.what = errorWhat
            msg.obj = e
            handler.sendMessage(msg)
        }
    }

    /**
     * Chunk callbacks run on different OkHttp threads, so the increment is synchronized and
     * exactly one caller sees the count reach threadCount and triggers the finish.
     */
    @Synchronized
    private fun markChunkFinished(): Boolean {
        finished++
        return finished == threadCount
    }

    /**
     * 把分块内容写入临时文件的对应位置
     */
    @Throws(IOException::class)
    private fun saveChunk(response: Response, chunk: DownloadChunk, retryIndex: Int): DownloadResult {
        val code = response.code()
        val startMsg = Message.obtain()
        startMsg.what = startWhat
        // Sent on every attempt. The handler ignores all but the first.
        handler.sendMessage(startMsg)
        val buffer = ByteArray(bufferSize)
        val file = RandomAccessFile(chunk.filePath, "rw")
        DelegatingLogger.info(TAG, chunk.index.toString() + " seek " + chunk.start)
        // Each chunk opens its own RandomAccessFile on the same temporary path and writes only
        // inside its own offsets, so chunks do not need to coordinate.
        file.seek(chunk.start)
        var stream: InputStream? = null
        var progress: Long = 0
        try {
            stream = response.body()!!.byteStream()
            var canceled = false
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                file.write(buffer, 0, read)
                progress += read.toLong()
                // Checked after each write, so at most one more buffer of 8192 bytes is written
                // after a cancel.
                if (isCancel) {
                    DelegatingLogger.info(TAG, chunk.index.toString() + " Download cancel.")
                    canceled = true
                    break
                }
                val progressMsg = Message.obtain()
                progressMsg.what = progressWhat
                progressMsg.obj = read
                handler.sendMessage(progressMsg)
            }
            // A cancelled chunk returns success so enqueueChunkRequest does not retry it, and it
            // posts an error instead. The handler drops that error if failed is already set.
            if (canceled) {
                val result = DownloadResult()
                result.success = true
                DelegatingLogger.info(TAG, chunk.index.toString() + " progress=" + progress + ", total=" + (chunk.end - chunk.start) + " so fail")
                val errorMsg = Message.obtain()
                errorMsg.what = errorWhat
                errorMsg.obj = UpdateException("download fail,code = " + code)
                handler.sendMessage(errorMsg)
                return result
            }
            val result = DownloadResult()
            result.success = true
            val useTime = System.currentTimeMillis() - startTime
            DelegatingLogger.debug(TAG, chunk.index.toString() + " success use time " + useTime)
            // Only the last chunk to finish posts finishWhat and sends the success stat, using its
            // own response for the URL and status code.
            if (markChunkFinished()) {
                val finishMsg = Message.obtain()
                finishMsg.what = finishWhat
                handler.sendMessage(finishMsg)
                val totalTime = System.currentTimeMillis() - startTime
                DelegatingLogger.error(TAG, "all success use time " + totalTime)
                reportTaskSuccess(totalTime, response)
            }
            return result
        } catch (e: IOException) {
            DelegatingLogger.info(TAG, chunk.index.toString() + " e.message = " + e.message)
            // Undoes this attempt's bytes in downloadSize before a retry writes the same range
            // again.
            val rollbackMsg = Message.obtain()
            rollbackMsg.what = progressWhat
            rollbackMsg.obj = -progress.toInt()
            handler.sendMessage(rollbackMsg)
            val result = DownloadResult()
            result.success = false
            result.exception = e
            return result
        } finally {
            // The body is closed only if a stream was obtained. The file is closed in every case.
            if (stream != null) {
                try {
                    stream.close()
                    response.body()?.close()
                } catch (e: IOException) {
                    DelegatingLogger.error(TAG, chunk.index.toString() + " DownloadContinueNetwork steam close error", e)
                }
            }
            file.close()
        }
    }

    private fun reportTaskStart(channel: String) {
        try {
            val statParams = StatParams()
            val url = updateEntity!!.buildUrl(urlIndex)
            val u = URL(url)

            // The server IP field is the HTTP-DNS resolution of the current URL's host, joined
            // with commas. Any exception is logged and the stat is skipped.
            statParams.put(HiStatReporter.serverIp, HttpDnsService.getService().resolve(u.getHost()).ips.joinToString (","))
            statParams.put(HiStatReporter.ruleId, updateEntity!!.ruleId)
            statParams.put(HiStatReporter.targetVer, updateEntity!!.getTargetVer())
            statParams.put(HiStatReporter.upgradeType, updateEntity!!.updateType)
            statParams.put(HiStatReporter.state, 0)

            statParams.put(HiStatReporter.stage, DeviceInfo.getDeviceStage())
            statParams.put(HiStatReporter.url, url)

            statParams.put(HiStatReporter.channel, channel)

            HiStatReporter.report(statParams)

        } catch (e: Exception) {
            DelegatingLogger.logThrowable(TAG, e)
        }
    }

    /**
     * Sends the success stat with state 1, the total time, the responding host's resolved IPs, its
     * status code and fileSize.
     */
    private fun reportTaskSuccess(useTime: Long, response: Response) {
        try {
            val statParams = StatParams()
            response.request().url().host()
            statParams.put(HiStatReporter.useTime, useTime)
            statParams.put(HiStatReporter.serverIp, HttpDnsService.getService().resolve(response.request().url().host()).ips.joinToString (","))
            statParams.put(HiStatReporter.ruleId, updateEntity!!.ruleId)
            statParams.put(HiStatReporter.targetVer, updateEntity!!.getTargetVer())
            statParams.put(HiStatReporter.upgradeType, updateEntity!!.updateType)
            statParams.put(HiStatReporter.state, 1)
            statParams.put(HiStatReporter.stage, DeviceInfo.getDeviceStage())
            statParams.put(HiStatReporter.url, response.request().url().toString())
            statParams.put(HiStatReporter.statusCode, response.code())
            statParams.put(HiStatReporter.contentLength, fileSize!!)
            HiStatReporter.report(statParams)
        } catch (e: Exception) {
            DelegatingLogger.logThrowable("DefaultNetworkService", e)
        }
    }

    /**
     * SocketException is tested first because it is a subclass of IOException: socket errors map
     * to 506, other IO errors to 504 and anything else to 500.
     */
    fun reportErrorCode(e: Exception): Unit {
        val code = if (e is SocketException) {
            506
        } else if (e is IOException){
            504
        } else {
            500
        }
        ResultReport.reportDownloadError(code)
    }

    fun getProgressKey(): String {
        return progressTag
    }

    /**
     * Bytes received so far, truncated to Int.
     */
    override val progress: Int
        get() = downloadSize.toInt()

    /**
     * Despite its name, this restarts the download: it drops the tracked calls, deletes the
     * partial temporary file, clears all per-run state and requests the file size again.
     */
    override fun onCancel() {
        activeCalls.clear()
        val file = File(tempPath)
        if (file.exists()) {
            file.delete()
        }
        retryCount = 0
        started = false
        failed = false
        isCancel = false
        finished = 0
        downloadSize = 0
        fetchFileSize()
    }

    /**
     * Cancels all chunk calls and stops the read loops. The progress argument is not used.
     */
    override fun updateProgress(progress: Long) {
        DelegatingLogger.verbose(TAG, "OnCancel")
        isCancel = true
        for (call in activeCalls.keys) {
            var c = activeCalls[call]
            c?.cancel()
        }
    }

    override fun onSuccess(request: Request, updateEntity: UpdateEntity) { }

    override fun handleResponse(response: Response, updateEntity: UpdateEntity) { }

    /**
     * Resolves the target APK path from the cache dir and downloadUrl. The temporary file sits
     * next to it with the ".multmp" suffix.
     */
    init {
        val sp = UpdatePref.instance()
        val downloadFile = FileUtils.getDownloadApkFile(sp!!.cacheDir, updateEntity.downloadUrl)
        val maxTime = UpdateManager.getRetryCount()
        if (maxTime > 0) {
            maxRetries = maxTime
        }
        DelegatingLogger.verbose(TAG, "Download file path " + downloadFile.path + ", threadNum is " + threadNumber + ", multiDown per retry count is " + maxRetries)
        initialThreadCount = threadNumber
        threadCount = initialThreadCount
        targetPath = downloadFile.path
        this.updateEntity = updateEntity
        this.listener = downloadLisnter
        tempPath = tempPathOf(targetPath)
        configPath = configPathOf(targetPath)
        // A positive mode value overrides the CDN list size as the URL switch limit. A null list
        // gives 0, so the first size failure is reported straight away.
        urlCount = if (UpdateManager.getMode() > 0) {
            UpdateManager.getMode()
        } else {
            updateEntity.getCdnList()?.size ?: 0
        }
    }
}
